/*
 * Immutable holder for one frame path, set once at construction.
 */
package model;

public final class FrameItem {
    public final String framePath;

    public FrameItem(String framePath) {
        this.framePath = framePath;
    }
}
