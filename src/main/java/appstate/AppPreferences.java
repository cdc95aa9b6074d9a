/*
 * Keeps a running count of shown interstitials in a private preferences file named NAME, reached
 * through the single shared instance from getInstance.
 */
package appstate;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences.
 */
public final class AppPreferences {
    public static final String NAME = "app_preferences";
    public static final String ADS_SHOWN = "ads_shown";
    private static final AppPreferences instance = new AppPreferences();

    public static AppPreferences getInstance() {
        return instance;
    }

    /**
     * Counts the interstitials shown.
     */
    public void recordAdShown(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // A missing key reads as 0, so the first call stores 1 and each later call adds one; apply
        // writes in the background.
        preferences.edit().putInt(ADS_SHOWN, preferences.getInt(ADS_SHOWN, 0) + 1).apply();
    }
}
