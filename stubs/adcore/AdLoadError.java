/*
 * Stand-in for the ad service (not rebuilt here): see README. It loads at once and reports loaded;
 * showing an interstitial reports shown, then closed.
 */
package adcore;

/**
 * Why an ad did not load.
 */
public final class AdLoadError {
    public final String message;

    public AdLoadError(String message) {
        this.message = message;
    }
}
