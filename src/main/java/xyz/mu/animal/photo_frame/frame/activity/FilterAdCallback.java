package xyz.mu.animal.photo_frame.frame.activity;

import ads.AdHelper;

import adinterstitial.FullScreenCallback;

/**
 * onClosed and onFailedToShow drop the used ad and start loading the next one. onShown drops the
 * held ad and hides the AdHelper loading overlay.
 */
public final class FilterAdCallback extends FullScreenCallback {
    public final FilterApplyActivity.InterstitialLoadCallback activity;

    public FilterAdCallback(FilterApplyActivity.InterstitialLoadCallback callback) {
        activity = callback;
    }

    @Override
    public final void onClosed() {
        FilterApplyActivity filterApplyActivity = activity.host;
        filterApplyActivity.interstitialAd = null;
        filterApplyActivity.loadInterstitialAd();
    }

    @Override
    public final void onFailedToShow() {
        FilterApplyActivity filterApplyActivity = activity.host;
        filterApplyActivity.interstitialAd = null;
        filterApplyActivity.loadInterstitialAd();
    }

    @Override
    public final void onShown() {
        FilterApplyActivity.InterstitialLoadCallback callback = activity;
        callback.host.interstitialAd = null;
        AdHelper.getInstance().hideLoading();
    }
}
