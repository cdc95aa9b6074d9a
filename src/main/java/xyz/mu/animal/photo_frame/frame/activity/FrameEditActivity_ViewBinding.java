/*
 * Binds FrameEditActivity's views for ButterKnife. The constructor looks up eleven ids under the
 * given root view, casts each view to its widget type and stores it in the activity field of the
 * same name. The activity must not read those fields before this constructor has run.
 */
package xyz.mu.animal.photo_frame.frame.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xyz.mu.animal.photo_frame.R;

public class FrameEditActivity_ViewBinding implements Unbinder {
  /**
   * Each lookup throws if its id is missing or the view has a different type, and the quoted field
   * name appears in that error. Lookups run in order, so a failure leaves the earlier fields set
   * and the later ones untouched.
   */
  public FrameEditActivity_ViewBinding(FrameEditActivity activity, View view) {
    activity.flGalleryImg = Utils.findRequiredViewAsType(view, R.id.flGalleryImg, "field 'flGalleryImg'", ImageView.class);
    activity.flFrame = Utils.findRequiredViewAsType(view, R.id.flFrame, "field 'flFrame'", ImageView.class);
    activity.lyFrames = Utils.findRequiredViewAsType(view, R.id.lyFrames, "field 'lyFrames'", LinearLayout.class);
    activity.lyBrightness = Utils.findRequiredViewAsType(view, R.id.lyBrightness, "field 'lyBrightness'", LinearLayout.class);
    activity.lyText = Utils.findRequiredViewAsType(view, R.id.lyText, "field 'lyText'", LinearLayout.class);
    activity.lySticker = Utils.findRequiredViewAsType(view, R.id.lySticker, "field 'lySticker'", LinearLayout.class);
    activity.lySave = Utils.findRequiredViewAsType(view, R.id.lySave, "field 'lySave'", LinearLayout.class);
    activity.sbBrightness = Utils.findRequiredViewAsType(view, R.id.sbBrightness, "field 'sbBrightness'", SeekBar.class);
    activity.lyBright = Utils.findRequiredViewAsType(view, R.id.lyBright, "field 'lyBright'", LinearLayout.class);
    activity.mainFrame = Utils.findRequiredViewAsType(view, R.id.mainFrame, "field 'mainFrame'", FrameLayout.class);
    activity.imgBack1 = Utils.findRequiredViewAsType(view, R.id.imgBack1, "field 'imgBack1'", ImageView.class);
  }

  /**
   * unbind does nothing, so the activity's fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
