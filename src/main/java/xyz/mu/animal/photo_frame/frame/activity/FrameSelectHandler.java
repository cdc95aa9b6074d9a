package xyz.mu.animal.photo_frame.frame.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import j2.k_2;
import j2.l_2;

import xyz.mu.animal.photo_frame.frame.adapter.FramesListAdapter;

/**
 * Handles a frame picked from FramesListAdapter and keeps the activity it acts on.
 */
public final class FrameSelectHandler implements FramesListAdapter.FrameSelectListener {
    public final FrameEditActivity activity;

    public FrameSelectHandler(FrameEditActivity activity) {
        this.activity = activity;
    }

    public void loadFrame(String path) {
        FrameEditActivity editActivity = this.activity;
        l_2 requestManager = com.bumptech.glide.a_2.c(editActivity).b(editActivity);
        // The getClass() call throws here if requestManager is null, before any request is built.
        requestManager.getClass();
        new k_2<>(requestManager.g, requestManager, Drawable.class, requestManager.h).w(path).u(editActivity.flFrame);
        // The list is hidden and the dialog cancelled only after the request for flFrame has been
        // set up.
        editActivity.frameRecycler.setVisibility(View.GONE);
        editActivity.dialog.cancel();
    }
}
