package handler;

import xyz.mu.animal.photo_frame.frame.activity.FrameEditActivity;
import xyz.mu.animal.photo_frame.frame.adapter.FontListAdapter;

/**
 * Handles a font picked from FontListAdapter; FontClickListener reaches the editor through activity.
 */
public final class FontSelectHandler implements FontListAdapter.FontSelectListener {
    public final FrameEditActivity activity;

    public FontSelectHandler(FrameEditActivity activity) {
        this.activity = activity;
    }
}
