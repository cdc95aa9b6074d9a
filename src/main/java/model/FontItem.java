/*
 * Immutable holder for one font path, set once at construction.
 */
package model;

public final class FontItem {
    public final String fontPath;

    public FontItem(String fontPath) {
        this.fontPath = fontPath;
    }
}
