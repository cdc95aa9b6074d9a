/*
 * Responds to a frame pick by drawing the chosen frame image over the editor, then hiding the
 * frame list and closing the picker dialog.
 */
package xyz.mu.animal.photo_frame.frame.activity;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import xyz.mu.animal.photo_frame.frame.adapter.FramesListAdapter;

public final class FrameSelectHandler implements FramesListAdapter.FrameSelectListener {
    public final FrameEditActivity activity;

    public FrameSelectHandler(FrameEditActivity activity) {
        this.activity = activity;
    }

    public void loadFrame(String path) {
        FrameEditActivity editActivity = this.activity;
        RequestManager requestManager = Glide.with(editActivity);
        // Glide loads asynchronously, so the list and dialog close before the frame image appears.
        requestManager.load(path).into(editActivity.flFrame);
        editActivity.frameRecycler.setVisibility(View.GONE);
        editActivity.dialog.cancel();
    }
}
