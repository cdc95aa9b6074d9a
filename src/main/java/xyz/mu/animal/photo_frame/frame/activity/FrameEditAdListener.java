package xyz.mu.animal.photo_frame.frame.activity;

import n3.j_2;

// Drops the interstitial ad once it is used and loads a new one when it closes or fails.
public final class FrameEditAdListener extends j_2 {
    /**
     * Used only to reach the activity whose interstitialAd field it clears.
     */
    public final FrameEditActivity.AdCallback parent;

    public FrameEditAdListener(FrameEditActivity.AdCallback parent) {
        super(0);
        this.parent = parent;
    }

    @Override
    public void b() {
        FrameEditActivity editActivity = this.parent.activity;
        // Cleared before loadInterstitialAd so the activity never keeps the used ad while the next
        // one loads.
        editActivity.interstitialAd = null;
        editActivity.loadInterstitialAd();
    }

    @Override
    public void d() {
        FrameEditActivity editActivity = this.parent.activity;
        editActivity.interstitialAd = null;
        editActivity.loadInterstitialAd();
    }

    @Override
    public void f() {
        // This path only clears the field and tells AdTracker; it starts no new load.
        this.parent.activity.interstitialAd = null;
        ads.AdTracker.getInstance().onAdShown();
    }
}
