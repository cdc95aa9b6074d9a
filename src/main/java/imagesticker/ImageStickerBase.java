package imagesticker;

import android.content.Context;

import textsticker.TextStickerBase;

/**
 * The image family of sticker layers, which tell the editor when they are touched.
 */
public abstract class ImageStickerBase extends TextStickerBase {
    public interface Callback {
        void onTouchCallback(ImageStickerView stickerView);

        void onRemoveViewClick(int stickerId);
    }

    protected ImageStickerBase(Context context) {
        super(context);
    }
}
