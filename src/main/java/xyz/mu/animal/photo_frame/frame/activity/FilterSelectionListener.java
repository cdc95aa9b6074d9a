/*
 * Updates FilterApplyActivity's preview image when a filter is picked in the list. Each filter
 * works from originalBitmap rather than from the image currently on screen, so filters never build
 * on one another.
 */
package xyz.mu.animal.photo_frame.frame.activity;

import android.graphics.Bitmap;

import app.photoframe.adapter.FilterAdapter;

import photofilter.PhotoFilter;

public final class FilterSelectionListener implements FilterAdapter.FilterSelectListener {
        public final FilterApplyActivity activity;

        public FilterSelectionListener(FilterApplyActivity photoFilterAc) {
            activity = photoFilterAc;
        }

        @Override
        public final void applyFilter(PhotoFilter filter, int position) {
            FilterApplyActivity activity = this.activity;
            try {
                // Position 0 puts back originalBitmap itself, with no filter applied.
                if (position == 0) {
                    activity.imginstafilter.setImageBitmap(activity.originalBitmap);
                } else {
                   // The filter receives a mutable ARGB_8888 copy, so originalBitmap is never
                   // passed to it and stays available for the next pick.
                   Bitmap bitmap = activity.originalBitmap.copy( Bitmap.Config.ARGB_8888, true);
                    activity.imginstafilter.setImageBitmap(filter.apply(bitmap));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
