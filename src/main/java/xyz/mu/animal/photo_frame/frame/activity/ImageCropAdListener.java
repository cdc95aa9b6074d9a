package xyz.mu.animal.photo_frame.frame.activity;

import n3.j_2;

// Drops the interstitial ad once it is used and loads a new one when it closes or fails.
public final class ImageCropAdListener extends j_2 {
    /**
     * Used only to reach the activity whose interstitialAd field it clears.
     */
    public final ImageCropActivity.AdCallback owner;

    public ImageCropAdListener(ImageCropActivity.AdCallback owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public void b() {
        ImageCropActivity cropActivity = this.owner.activity;
        // Cleared before loadInterstitialAd so the activity never keeps the used ad while the next
        // one loads.
        cropActivity.interstitialAd = null;
        cropActivity.loadInterstitialAd();
    }

    @Override
    public void d() {
        ImageCropActivity cropActivity = this.owner.activity;
        cropActivity.interstitialAd = null;
        cropActivity.loadInterstitialAd();
    }

    @Override
    public void f() {
        // This path only clears the field and tells AdTracker; it starts no new load.
        this.owner.activity.interstitialAd = null;
        ads.AdTracker.getInstance().onAdShown();
    }
}
