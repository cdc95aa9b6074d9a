package imagesticker;

import android.content.Context;

/**
 * The typed text, turned into a picture, as a sticker layer.
 */
public class ImageStickerView extends ImageStickerBase {
    public final Callback callback;

    public ImageStickerView(Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void onRemoveClick() {
        callback.onRemoveViewClick(getId());
    }

    @Override
    protected void onLayerTouched() {
        callback.onTouchCallback(this);
    }
}
