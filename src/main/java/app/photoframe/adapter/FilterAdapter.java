/*
 * Lists filter thumbnails in a RecyclerView and keeps one of them highlighted as selected.
 * onBindViewHolder draws each FilterItem's thumbnail, picks the selected or unselected background
 * by comparing the row's position with selectedPosition, and attaches a FilterClickListener that
 * holds the item, its bound position and the holder. selectedPosition is state shared with that
 * click listener, which reads and rewrites it so the highlight follows the last tapped row.
 */
package app.photoframe.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import model.FilterItem;

import photofilter.PhotoFilter;

import xyz.mu.animal.photo_frame.R;
import xyz.mu.animal.photo_frame.frame.activity.FilterSelectionListener;

public final class FilterAdapter extends RecyclerView.Adapter {
    public final List<FilterItem> filters;
    public final FilterSelectListener listener;
    /**
     * Starts at 0, so the first row is shown as selected before any tap; it holds an adapter
     * position, not a filter.
     */
    public int selectedPosition = 0;

    public FilterAdapter(List<FilterItem> filters, FilterSelectionListener listener) {
        this.filters = filters;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_insta_photo_filter, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder holder1 = (FilterViewHolder) holder;
        ImageView image = holder1.image;
        // Any exception while binding is printed and swallowed, leaving the row with whatever
        // image and listener it had before.
        try {
            FilterItem filter = filters.get(position);
            image.setImageBitmap(filter.thumbnail);

            if (position == selectedPosition) {
                image.setBackgroundResource(R.drawable.primary_selector);
            } else {
                image.setBackgroundResource(R.drawable.primary_un_selector);
            }

            // A fresh listener is made on every bind so it captures this bind's position; the
            // holder goes along so a tap can highlight the row directly.
            holder1.itemView.setOnClickListener(new FilterClickListener(this, filter, position, holder1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    public final class FilterViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public FilterViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_bg_view);
        }
    }

    public interface FilterSelectListener {
        void applyFilter(PhotoFilter filter, int position);
    }
}
