/*
 * Stand-in for the crop view library (not served by the registry): see README. It holds a bitmap,
 * a crop frame that the crop mode or a custom ratio sets (the largest centred frame of that ratio
 * inside the image; free and fit image take the whole image), rotates by 90 degrees and gives the
 * cropped bitmap of the frame.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    public enum CropMode {
        FREE(0, 0), FIT_IMAGE(0, 0), SQUARE(1, 1), RATIO_3_4(3, 4), RATIO_4_3(4, 3), RATIO_9_16(9, 16), RATIO_16_9(16, 9);

        final int ratioX;
        final int ratioY;

        CropMode(int ratioX, int ratioY) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }
    }

    private final Paint framePaint = new Paint();
    private Bitmap bitmap;
    /**
     * The frame's width to height; 0 takes the whole image.
     */
    private int ratioX;
    private int ratioY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        framePaint.setColor(Color.WHITE);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    public void setCropMode(CropMode mode) {
        setCustomRatio(mode.ratioX, mode.ratioY);
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        invalidate();
    }

    /**
     * Turns the image clockwise by the given multiple of 90 degrees (negative: anticlockwise).
     */
    public void rotateImage(int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    public Rect getCropFrame() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (ratioX == 0) {
            return new Rect(0, 0, width, height);
        }
        float scale = Math.min((float) width / ratioX, (float) height / ratioY);
        int frameWidth = Math.round(ratioX * scale);
        int frameHeight = Math.round(ratioY * scale);
        int left = (width - frameWidth) / 2;
        int top = (height - frameHeight) / 2;
        return new Rect(left, top, left + frameWidth, top + frameHeight);
    }

    public Bitmap getCroppedBitmap() {
        Rect frame = getCropFrame();
        return Bitmap.createBitmap(bitmap, frame.left, frame.top, frame.width(), frame.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            RectF frame = new RectF(getCropFrame());
            getImageMatrix().mapRect(frame);
            canvas.drawRect(frame, framePaint);
        }
    }
}
