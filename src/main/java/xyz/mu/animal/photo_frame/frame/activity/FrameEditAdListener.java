package xyz.mu.animal.photo_frame.frame.activity;

import adinterstitial.FullScreenCallback;

// Drops the interstitial ad once it is used and loads a new one when it closes or fails.
public final class FrameEditAdListener extends FullScreenCallback {
    /**
     * Used only to reach the activity whose interstitialAd field it clears.
     */
    public final FrameEditActivity.AdCallback parent;

    public FrameEditAdListener(FrameEditActivity.AdCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClosed() {
        FrameEditActivity editActivity = this.parent.activity;
        // Cleared before loadInterstitialAd so the activity never keeps the used ad while the next
        // one loads.
        editActivity.interstitialAd = null;
        editActivity.loadInterstitialAd();
    }

    @Override
    public void onFailedToShow() {
        FrameEditActivity editActivity = this.parent.activity;
        editActivity.interstitialAd = null;
        editActivity.loadInterstitialAd();
    }

    @Override
    public void onShown() {
        // This path only clears the field and hides the loading overlay; it starts no new load.
        this.parent.activity.interstitialAd = null;
        ads.AdHelper.getInstance().hideLoading();
    }
}
