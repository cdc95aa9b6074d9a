package model;

import android.graphics.Bitmap;

import photofilter.PhotoFilter;

/**
 * One entry of the filter list: a small copy of the photo under the filter, and the filter.
 */
public final class FilterItem {
    public final Bitmap thumbnail;
    public final PhotoFilter effect;

    public FilterItem(Bitmap thumbnail, PhotoFilter effect) {
        this.thumbnail = thumbnail;
        this.effect = effect;
    }
}
