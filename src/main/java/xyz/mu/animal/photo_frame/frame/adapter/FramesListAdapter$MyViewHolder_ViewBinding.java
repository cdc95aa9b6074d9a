/*
 * Binds the frame row's thumbnail view into its holder field. Binding throws if the inflated row
 * lacks it, and unbinding does nothing.
 */
package xyz.mu.animal.photo_frame.frame.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xyz.mu.animal.photo_frame.R;

public class FramesListAdapter$MyViewHolder_ViewBinding implements Unbinder {

    public FramesListAdapter$MyViewHolder_ViewBinding(FramesListAdapter.MyViewHolder target, View source) {
        target.imgFramesList = Utils.findRequiredViewAsType(source, R.id.imgFramesList, "field 'imgFramesList'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
