/*
 * Stand-in for the ad service (not rebuilt here): see README. It loads at once and reports loaded;
 * showing an interstitial reports shown, then closed.
 */
package adinterstitial;

import android.app.Activity;
import android.content.Context;

import adcore.AdRequestSpec;

/**
 * A loaded full-screen ad.
 */
public final class InterstitialAdHandle {
    private FullScreenCallback contentCallback;

    public static void load(Context context, String adUnit, AdRequestSpec request, InterstitialLoadCallback callback) {
        callback.onLoaded(new InterstitialAdHandle());
    }

    public void setContentCallback(FullScreenCallback callback) {
        contentCallback = callback;
    }

    public void show(Activity activity) {
        if (contentCallback != null) {
            contentCallback.onShown();
            contentCallback.onClosed();
        }
    }
}
