/*
 * Stand-in for the ad service (not rebuilt here): see README. It loads at once and reports loaded;
 * showing an interstitial reports shown, then closed.
 */
package adinterstitial;

/**
 * What a shown interstitial reports.
 */
public abstract class FullScreenCallback {
    public void onShown() {
    }

    public void onFailedToShow() {
    }

    public void onClosed() {
    }
}
