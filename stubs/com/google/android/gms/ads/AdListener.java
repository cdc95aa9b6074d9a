/*
 * Stand-in for the ad service (not rebuilt here): see README. It loads at once and reports loaded;
 * showing an interstitial reports shown, then closed.
 */
package com.google.android.gms.ads;

/**
 * What a banner reports.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
