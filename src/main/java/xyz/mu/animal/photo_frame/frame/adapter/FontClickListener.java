/*
 * Applies a tapped font to the editor's text input, loading the typeface from the app's assets by
 * the path stored at the captured position.
 */
package xyz.mu.animal.photo_frame.frame.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Toast;

import handler.FontSelectHandler;

import xyz.mu.animal.photo_frame.frame.activity.FrameEditActivity;

public final class FontClickListener implements View.OnClickListener {
    public final FontListAdapter adapter;
    public final int position;

    public FontClickListener(FontListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        FontListAdapter adapter = this.adapter;
        int position = this.position;
        FontListAdapter.FontSelectListener listener = adapter.listener;
        String fontPath = adapter.fonts.get(position).fontPath;
        FrameEditActivity activity = ((FontSelectHandler) listener).activity;
        // With empty text the font is not applied and a short toast asks for text instead. Any
        // non-empty text, even spaces alone, gets the typeface.
        if (activity.textInput.getText().toString().equals("")) {
            Toast.makeText(activity, "Type some Text", Toast.LENGTH_SHORT).show();
        } else {
            activity.textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(), fontPath));
        }
    }
}
