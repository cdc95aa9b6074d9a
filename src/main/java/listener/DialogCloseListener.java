/*
 * Click listener that dismisses the share screen's fullScreenDialog, reached through the activity
 * it was built with, so that dialog must exist before a click.
 */
package listener;

import android.view.View;

import xyz.mu.animal.photo_frame.frame.activity.ShareImageActivity;

/**
 * Closes the share screen's full-screen view.
 */
public final class DialogCloseListener implements View.OnClickListener {
    public final ShareImageActivity activity;

    public DialogCloseListener(ShareImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.fullScreenDialog.dismiss();
    }
}
