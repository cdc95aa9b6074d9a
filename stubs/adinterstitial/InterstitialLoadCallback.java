/*
 * Stand-in for the ad service (not rebuilt here): see README. It loads at once and reports loaded;
 * showing an interstitial reports shown, then closed.
 */
package adinterstitial;

import adcore.AdLoadError;

public interface InterstitialLoadCallback {
    /**
     * Gets the loaded InterstitialAdHandle.
     */
    void onLoaded(Object loadedAd);

    void onFailedToLoad(AdLoadError error);
}
