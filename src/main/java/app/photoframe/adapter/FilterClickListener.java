/*
 * Handles a tap on one filter row by sending the filter's effect and bound position to the
 * adapter's listener and then moving the highlight. It uses FilterAdapter.selectedPosition as
 * shared state and notifyItemChanged to rebind the old row with its unselected background.
 */
package app.photoframe.adapter;

import android.view.View;

import model.FilterItem;
import xyz.mu.animal.photo_frame.R;
import xyz.mu.animal.photo_frame.frame.activity.FilterSelectionListener;

public final class FilterClickListener implements View.OnClickListener {
    public final FilterAdapter adapter;
    public final FilterItem filter;
    public final int position;
    public final FilterAdapter.FilterViewHolder holder;

    public FilterClickListener(FilterAdapter adapter, FilterItem filter, int position, FilterAdapter.FilterViewHolder holder) {
        this.adapter = adapter;
        this.filter = filter;
        this.position = position;
        this.holder = holder;
    }

    /**
     * The filter is applied on every tap, even on the row already selected; only the highlight
     * change depends on the position check.
     */
    @Override
    public void onClick(View view) {
        ((FilterSelectionListener) adapter.listener).applyFilter(filter.effect, position);

        // Update selection UI
        int newPosition = holder.getAdapterPosition();
        // The live adapter position is compared here rather than the captured position, since the
        // row may have moved since it was bound.
        if (adapter.selectedPosition != newPosition) {
            int oldPosition = adapter.selectedPosition;
            adapter.selectedPosition = newPosition;

            // Refresh the previously selected item
            adapter.notifyItemChanged(oldPosition);

            // Update current selection background
            holder.image.setBackgroundResource(R.drawable.primary_selector);
        }
    }
}
