package xyz.mu.animal.photo_frame.frame.activity;

import adinterstitial.FullScreenCallback;

// Drops the interstitial ad once it is used and loads a new one when it closes or fails.
public final class ImageCropAdListener extends FullScreenCallback {
    /**
     * Used only to reach the activity whose interstitialAd field it clears.
     */
    public final ImageCropActivity.AdCallback owner;

    public ImageCropAdListener(ImageCropActivity.AdCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClosed() {
        ImageCropActivity cropActivity = this.owner.activity;
        // Cleared before loadInterstitialAd so the activity never keeps the used ad while the next
        // one loads.
        cropActivity.interstitialAd = null;
        cropActivity.loadInterstitialAd();
    }

    @Override
    public void onFailedToShow() {
        ImageCropActivity cropActivity = this.owner.activity;
        cropActivity.interstitialAd = null;
        cropActivity.loadInterstitialAd();
    }

    @Override
    public void onShown() {
        // This path only clears the field and hides the loading overlay; it starts no new load.
        this.owner.activity.interstitialAd = null;
        ads.AdHelper.getInstance().hideLoading();
    }
}
