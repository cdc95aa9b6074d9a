/*
 * Stand-in for the zoomable image view library (not served by the registry): see README. A plain
 * image view that the share screen's full-screen dialog loads into.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
