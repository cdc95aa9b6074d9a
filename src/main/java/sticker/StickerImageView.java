package sticker;

import android.content.Context;

import textsticker.TextStickerView;

/**
 * A sticker from the sticker dialog: a layer of the text family that shows a picture.
 */
public class StickerImageView extends TextStickerView {
    public StickerImageView(Context context, Callback callback) {
        super(context, callback);
    }
}
