package xyz.mu.animal.photo_frame;

import android.view.View;

import app.photoframe.adapter.OwnCreationAdapter;

/**
 * Lets OwnCreationAdapter reach My Creations (this$0) and show the selection's size.
 */
public final class OwnCreationListActivity$SelectionCallback implements OwnCreationAdapter.OwnCreationCallback {
    public final OwnCreationListActivity this$0;

    public OwnCreationListActivity$SelectionCallback(OwnCreationListActivity activity) {
        this$0 = activity;
    }

    public void updateTitle() {
        this$0.titleText.setText(this$0.selectedPaths.size() + " Selected");
        this$0.deleteLayout.setVisibility(View.VISIBLE);
    }
}
