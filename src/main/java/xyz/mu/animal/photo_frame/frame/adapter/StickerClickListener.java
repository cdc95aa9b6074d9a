/*
 * Forwards a tapped sticker thumbnail to StickerSelectHandler with the full asset URI string built
 * when its row was bound, so each tap adds another sticker.
 */
package xyz.mu.animal.photo_frame.frame.adapter;

import android.view.View;

import xyz.mu.animal.photo_frame.frame.activity.StickerSelectHandler;

public final class StickerClickListener implements View.OnClickListener {
    public final StickerListAdapter adapter;
    public final String stickerPath;

    public StickerClickListener(StickerListAdapter adapter, String stickerPath) {
        this.adapter = adapter;
        this.stickerPath = stickerPath;
    }

    @Override
    public void onClick(View view) {
        StickerListAdapter.StickerSelectListener listener = this.adapter.listener;
        String stickerPath = this.stickerPath;
        ((StickerSelectHandler)listener).loadSticker(stickerPath);
    }
}
