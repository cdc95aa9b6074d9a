package touch;

import android.view.MotionEvent;
import android.view.View;

import xyz.mu.animal.photo_frame.frame.activity.FrameEditActivity;

/**
 * Moves the editor's photo with one finger and zooms it with two.
 */
public final class ImageTouchListener implements View.OnTouchListener {
    public FrameEditActivity.Marker callback;
    private float lastX;
    private float lastY;
    private float startDistance;
    private float startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(view, event);
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float scale = startScale * distance(view, event) / startDistance;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                }
                break;
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    /**
     * The distance between the first two fingers on the screen: the event's coordinates are the
     * view's own, which shrink as it grows.
     */
    private static float distance(View view, MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) * view.getScaleX();
    }
}
