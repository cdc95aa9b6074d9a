/*
 * Feeds a RecyclerView of font samples. Each row shows the same sample word drawn in the item's
 * asset typeface. Each row also carries a listener for its position, which FontClickListener uses
 * to restyle the editor's text. The fonts list is public, and this class never changes it.
 */
package xyz.mu.animal.photo_frame.frame.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import handler.FontSelectHandler;

import model.FontItem;

import xyz.mu.animal.photo_frame.R;

public final class FontListAdapter extends RecyclerView.Adapter {
    public final ArrayList<FontItem> fonts = new ArrayList<>();
    public final Context context;
    public final FontSelectListener listener;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtTitle)
        TextView txtTitle;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    public interface FontSelectListener {

    }

    public FontListAdapter(Context context, FontSelectHandler listener) {
        // The context supplies the asset manager for every bind.
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.fonts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        try {
            viewHolder.txtTitle.setText("Animal");
            // Typeface.createFromAsset throws when the asset cannot be read. The catch then leaves
            // the row without a new click listener.
            viewHolder.txtTitle.setTypeface(Typeface.createFromAsset(this.context.getAssets(), this.fonts.get(position).fontPath));
            viewHolder.txtTitle.setOnClickListener(new FontClickListener(this, position));
        } catch (Exception ignored) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font_list, parent, false);
        return new MyViewHolder(itemView);
    }
}
