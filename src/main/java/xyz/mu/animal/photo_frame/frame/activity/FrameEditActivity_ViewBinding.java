package xyz.mu.animal.photo_frame.frame.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;

import xyz.mu.animal.photo_frame.R;

public class FrameEditActivity_ViewBinding implements Unbinder {
  /**
   * Fills every view field of FrameEditActivity from the given root. Each line pairs an id with
   * the field name and widget class it expects, so renaming a field or changing its type in the
   * layout means changing the matching line here.
   */
  public FrameEditActivity_ViewBinding(FrameEditActivity activity, View view) {
    activity.flGalleryImg = i2.a_2.a(view, R.id.flGalleryImg, "field 'flGalleryImg'", ImageView.class);
    activity.flFrame = i2.a_2.a(view, R.id.flFrame, "field 'flFrame'", ImageView.class);
    activity.lyFrames = i2.a_2.a(view, R.id.lyFrames, "field 'lyFrames'", LinearLayout.class);
    activity.lyBrightness = i2.a_2.a(view, R.id.lyBrightness, "field 'lyBrightness'", LinearLayout.class);
    activity.lyText = i2.a_2.a(view, R.id.lyText, "field 'lyText'", LinearLayout.class);
    activity.lySticker = i2.a_2.a(view, R.id.lySticker, "field 'lySticker'", LinearLayout.class);
    activity.lySave = i2.a_2.a(view, R.id.lySave, "field 'lySave'", LinearLayout.class);
    activity.sbBrightness = i2.a_2.a(view, R.id.sbBrightness, "field 'sbBrightness'", SeekBar.class);
    activity.lyBright = i2.a_2.a(view, R.id.lyBright, "field 'lyBright'", LinearLayout.class);
    activity.mainFrame = i2.a_2.a(view, R.id.mainFrame, "field 'mainFrame'", FrameLayout.class);
    activity.imgBack1 = i2.a_2.a(view, R.id.imgBack1, "field 'imgBack1'", ImageView.class);
  }
}
