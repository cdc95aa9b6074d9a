package xyz.mu.animal.photo_frame.frame.activity;

import android.graphics.Bitmap;
import android.view.View;

import j2.k_2;
import j2.l_2;

import java.util.Random;

import xyz.mu.animal.photo_frame.frame.adapter.StickerListAdapter;

/**
 * Handles a sticker picked from StickerListAdapter by adding a new sticker view to mainFrame.
 */
public final class StickerSelectHandler implements StickerListAdapter.StickerSelectListener {
    public final FrameEditActivity activity;

    public StickerSelectHandler(FrameEditActivity activity) {
        this.activity = activity;
    }

    public void loadSticker(String path) {
        FrameEditActivity editActivity = this.activity;
        // Each pick replaces dataHolder, so the activity field points only at the newest sticker
        // view.
        editActivity.dataHolder = new sticker.StickerImageView(editActivity, editActivity.textCallback);
        l_2 requestManager = com.bumptech.glide.a_2.c(editActivity).b(editActivity);
        requestManager.getClass();
        k_2 request = new k_2<>(requestManager.g, requestManager, Bitmap.class, requestManager.h).r(l_2.q).w(path);
        // The callback reads dataHolder when it fires, so the bitmap goes to whichever view is
        // current then.
        request.v(new g3.f_2<Bitmap>() {
            @Override
            public final void i(Object obj) {
                Bitmap bitmap = (Bitmap) obj;
                StickerSelectHandler.this.activity.dataHolder.setImageBitmap(bitmap);
            }
        }, request);
        editActivity.tempCounter = new Random().nextInt();
        int randomId = editActivity.tempCounter;
        // make the view id positive
        if (randomId < 0) {
            // randomId - randomId*2 is -randomId, e.g. -7 - (-14) = 7; zero and positive values
            // are left as they are.
            editActivity.tempCounter = randomId - (randomId * 2);
        }
        // The id is set and recorded in addedViewIds before the view is added to mainFrame.
        editActivity.dataHolder.setId(editActivity.tempCounter);
        editActivity.addedViewIds.add(editActivity.tempCounter);
        editActivity.dataHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Reads dataHolder at click time, not the view this listener was set on.
                StickerSelectHandler.this.activity.dataHolder.setControlItemsHidden(false);
            }
        });
        editActivity.mainFrame.addView(editActivity.dataHolder);
        editActivity.stickerRecycler.setVisibility(View.GONE);
        editActivity.dialog.cancel();
    }
}
