/*
 * Holds the edit activity so it can be passed where the activity's Marker type is expected; it
 * adds no behavior.
 */
package xyz.mu.animal.photo_frame.frame.activity;

public final class FrameEditHandler implements FrameEditActivity.Marker {
    public final FrameEditActivity activity;

    public FrameEditHandler(FrameEditActivity activity) {
        this.activity = activity;
    }
}
