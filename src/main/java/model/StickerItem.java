/*
 * Immutable holder for one sticker path, set once at construction.
 */
package model;

public final class StickerItem {
    public final String stickerPath;

    public StickerItem(String stickerPath) {
        this.stickerPath = stickerPath;
    }
}
