/*
 * Binds the color row's swatch layout into its holder field. ButterKnife throws while binding if
 * the inflated view lacks it, and unbinding does nothing.
 */
package xyz.mu.animal.photo_frame.frame.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xyz.mu.animal.photo_frame.R;

public class ColorListAdapter$MyViewHolder_ViewBinding implements Unbinder {

    public ColorListAdapter$MyViewHolder_ViewBinding(ColorListAdapter.MyViewHolder target, View source) {
        target.txtcolor = Utils.findRequiredViewAsType(source, R.id.txtcolor, "field 'txtcolor'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
