/*
 * Immutable holder for one color code, set once at construction.
 */
package model;

public final class ColorItem {
    public final String colorCode;

    public ColorItem(String colorCode) {
        this.colorCode = colorCode;
    }
}
