package xyz.mu.animal.photo_frame.frame.activity;

import ads.AdHelper;

import n3.j_2;

/**
 * b and d drop the used ad and start loading the next one. f drops the held ad and hides the
 * AdHelper loading overlay.
 */
public final class FilterAdCallback extends j_2 {
    public final FilterApplyActivity.InterstitialLoadCallback activity;

    public FilterAdCallback(FilterApplyActivity.InterstitialLoadCallback callback) {
        super(0);
        activity = callback;
    }

    @Override
    public final void b() {
        FilterApplyActivity filterApplyActivity = activity.host;
        filterApplyActivity.interstitialAd = null;
        filterApplyActivity.loadInterstitialAd();
    }

    @Override
    public final void d() {
        FilterApplyActivity filterApplyActivity = activity.host;
        filterApplyActivity.interstitialAd = null;
        filterApplyActivity.loadInterstitialAd();
    }

    @Override
    public final void f() {
        FilterApplyActivity.InterstitialLoadCallback callback = activity;
        callback.host.interstitialAd = null;
        AdHelper.getInstance().hideLoading();
    }
}
