package xyz.mu.animal.photo_frame.frame.Utills;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A square image view, so the My Creations grid has even cells.
 */
public class MyImageViewCon extends AppCompatImageView {
    public MyImageViewCon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
