/*
 * Turns a sticker pick into a new sticker view on the editor's main frame. Each pick builds a
 * StickerImageView and records it as the activity's dataHolder. Glide loads the bitmap into it in
 * the background. It gets a random id that is also added to addedViewIds, and is attached to
 * mainFrame before the sticker list and dialog close.
 */
package xyz.mu.animal.photo_frame.frame.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Random;

import xyz.mu.animal.photo_frame.frame.adapter.StickerListAdapter;

public final class StickerSelectHandler implements StickerListAdapter.StickerSelectListener {
    public final FrameEditActivity activity;

    public StickerSelectHandler(FrameEditActivity activity) {
        this.activity = activity;
    }

    public void loadSticker(String path) {
        FrameEditActivity editActivity = this.activity;
        sticker.StickerImageView stickerView = new sticker.StickerImageView(editActivity, editActivity.textCallback);
        editActivity.dataHolder = stickerView;
        RequestManager requestManager = Glide.with(editActivity);
        RequestBuilder<Bitmap> request = requestManager.asBitmap().load(path);
        // The bitmap goes to the view made for this pick, even if another pick came before it
        // loaded.
        request.into(new SimpleTarget<Bitmap>() {
            @Override
            public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                stickerView.setImageBitmap(bitmap);
            }
        });
        // Example: nextInt() returning -42 gives an id of 42. The same value goes to both setId
        // and addedViewIds, so the list matches the views added.
        editActivity.tempCounter = new Random().nextInt();
        int randomId = editActivity.tempCounter;
        // make the view id positive
        if (randomId < 0) {
            editActivity.tempCounter = -randomId;
        }
        editActivity.dataHolder.setId(editActivity.tempCounter);
        editActivity.addedViewIds.add(editActivity.tempCounter);
        editActivity.dataHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Shows the controls of the tapped sticker, not of dataHolder (the newest one).
                ((sticker.StickerImageView) view).setControlItemsHidden(false);
            }
        });
        // dataHolder keeps pointing at this sticker until the next pick replaces it. The sticker
        // itself stays on mainFrame.
        editActivity.mainFrame.addView(editActivity.dataHolder);
        editActivity.stickerRecycler.setVisibility(View.GONE);
        editActivity.dialog.cancel();
    }
}
