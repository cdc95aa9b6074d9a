/*
 * Bridges a result back to the screen that launched the editor, through a receiver carried in the
 * editor's start intent.
 */
package xyz.mu.animal.photo_frame.frame.activity;

import android.os.Bundle;
import android.os.ResultReceiver;

// Passes the result on to the receiver given in the "instafilter" extra.
public final class InstaFilterResultReceiver extends ResultReceiver {
    public final FrameEditActivity.SaveImageTask owner;

    public InstaFilterResultReceiver(FrameEditActivity.SaveImageTask owner) {
        // A null handler makes onReceiveResult run on the thread that calls send, not on a looper.
        super(null);
        this.owner = owner;
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        FrameEditActivity activity = owner.activity;
        ((ResultReceiver) activity.getIntent().getParcelableExtra("instafilter")).send(1, new Bundle());
    }
}
