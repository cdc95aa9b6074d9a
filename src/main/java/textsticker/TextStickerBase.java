package textsticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One layer over the editor's photo, shared by the text and the image stickers: its content (text,
 * or a picture behind it), a border and a delete control shown unless setControlItemsHidden(true),
 * drag to move, and a handle to resize.
 */
public abstract class TextStickerBase extends FrameLayout {
    public final TextView content;
    public final TextView deleteControl;
    public final TextView resizeControl;
    public final GradientDrawable border = new GradientDrawable();
    public final int controlSize;
    private float lastX;
    private float lastY;

    public interface Callback {
        void setOnTextLayerSelected(boolean selected);

        void onEditTextClick(EditText editText, String currentText, int textId);

        void onRemoveViewClick(int textId);

        void onView(int textId);
    }

    protected TextStickerBase(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        controlSize = (int) (24 * getResources().getDisplayMetrics().density);
        content = new TextView(context);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(controlSize / 2, controlSize / 2, controlSize / 2, controlSize / 2);
        addView(content, params);
        border.setStroke(2, Color.WHITE);
        deleteControl = addControl("X", Color.RED, Gravity.TOP | Gravity.START);
        deleteControl.setOnClickListener(view -> onRemoveClick());
        resizeControl = addControl("+", Color.BLUE, Gravity.BOTTOM | Gravity.END);
        resizeControl.setOnTouchListener((view, event) -> resize(event));
        setControlItemsHidden(false);
    }

    private TextView addControl(String word, int color, int gravity) {
        TextView control = new TextView(getContext());
        control.setText(word);
        control.setTextColor(Color.WHITE);
        control.setGravity(Gravity.CENTER);
        control.setBackgroundColor(color);
        addView(control, new LayoutParams(controlSize, controlSize, gravity));
        return control;
    }

    /**
     * Shows the picture as the content's background, so it takes the content's size.
     */
    public void setImageBitmap(Bitmap bitmap) {
        content.setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    public void setControlItemsHidden(boolean hidden) {
        int visibility = hidden ? View.INVISIBLE : View.VISIBLE;
        deleteControl.setVisibility(visibility);
        resizeControl.setVisibility(visibility);
        setBackground(hidden ? null : border);
    }

    /**
     * What the delete control does: the family's callback removes the layer.
     */
    protected abstract void onRemoveClick();

    protected void onLayerTouched() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            onLayerTouched();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setX(getX() + event.getRawX() - lastX);
            setY(getY() + event.getRawY() - lastY);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        // Still passed on, so a tap is a click.
        super.onTouchEvent(event);
        return true;
    }

    /**
     * Dragging the handle sideways widens or narrows the content, keeping its aspect.
     */
    private boolean resize(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && content.getWidth() > 0) {
            ViewGroup.LayoutParams params = content.getLayoutParams();
            int width = Math.max(controlSize, content.getWidth() + Math.round(event.getRawX() - lastX));
            params.height = content.getHeight() * width / content.getWidth();
            params.width = width;
            content.setLayoutParams(params);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
