package textsticker;

import android.content.Context;

/**
 * A sticker layer of the text family; its callback is the editor's text callback.
 */
public class TextStickerView extends TextStickerBase {
    public final Callback callback;

    public TextStickerView(Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    public String getText() {
        return content.getText().toString();
    }

    public void setText(String text) {
        content.setText(text);
    }

    @Override
    protected void onRemoveClick() {
        callback.onRemoveViewClick(getId());
    }
}
