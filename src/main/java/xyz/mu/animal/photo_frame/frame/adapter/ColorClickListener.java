/*
 * Applies a tapped color swatch to the editor's text input, using the hex code stored at the
 * position captured when the row was bound.
 */
package xyz.mu.animal.photo_frame.frame.adapter;

import android.graphics.Color;
import android.view.View;

import xyz.mu.animal.photo_frame.frame.activity.FrameEditActivity;

public final class ColorClickListener implements View.OnClickListener {
    public final ColorListAdapter adapter;
    public final int position;

    public ColorClickListener(ColorListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ColorListAdapter adapter = this.adapter;
        int position = this.position;
        ColorListAdapter.ColorSelectListener listener = adapter.listener;
        String colorCode = adapter.colors.get(position).colorCode;
        // The adapter's constructor accepts only a ColorSelectHandler, so this cast holds for
        // every adapter.
        FrameEditActivity activity = ((FrameEditActivity.ColorSelectHandler) listener).activity;
        // Color.parseColor throws IllegalArgumentException for a code it cannot read, and nothing
        // here catches it.
        activity.textInput.setTextColor(Color.parseColor(colorCode));
    }
}
