/*
 * Binds the sticker row's thumbnail view into its holder field. Binding throws when the inflated
 * row lacks that view, and unbinding clears nothing.
 */
package xyz.mu.animal.photo_frame.frame.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xyz.mu.animal.photo_frame.R;

public class StickerListAdapter$MyViewHolder_ViewBinding implements Unbinder {

    public StickerListAdapter$MyViewHolder_ViewBinding(StickerListAdapter.MyViewHolder target, View source) {
        target.imgStickerList = Utils.findRequiredViewAsType(source, R.id.imgStickerList, "field 'imgStickerList'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
