/*
 * Binds the font row's title view into its holder field. A missing view throws while binding, and
 * unbinding releases nothing.
 */
package xyz.mu.animal.photo_frame.frame.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xyz.mu.animal.photo_frame.R;

public class FontListAdapter$MyViewHolder_ViewBinding implements Unbinder {

    public FontListAdapter$MyViewHolder_ViewBinding(FontListAdapter.MyViewHolder target, View source) {
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
