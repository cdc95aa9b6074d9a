/*
 * Forwards a tapped frame thumbnail to FrameSelectHandler, passing the path stored at the position
 * captured when the row was bound.
 */
package xyz.mu.animal.photo_frame.frame.adapter;

import android.view.View;

import xyz.mu.animal.photo_frame.frame.activity.FrameSelectHandler;

public final class FrameClickListener implements View.OnClickListener {
    public final FramesListAdapter adapter;
    public final int position;

    public FrameClickListener(FramesListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        FramesListAdapter adapter = this.adapter;
        int position = this.position;
        FramesListAdapter.FrameSelectListener listener = adapter.listener;
        // The position is fixed at bind time, so it indexes whatever the frames list holds when
        // the tap comes.
        String frame = adapter.frames.get(position).framePath;
        ((FrameSelectHandler)listener).loadFrame(frame);
    }
}
