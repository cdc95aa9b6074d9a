package ads;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Covers the screen with a loading overlay while an interstitial is about to show.
 */
public final class AdHelper {
    private static final AdHelper instance = new AdHelper();
    public ProgressDialog loading;

    public static AdHelper getInstance() {
        return instance;
    }

    public void showLoading(Activity activity) {
        hideLoading();
        loading = new ProgressDialog(activity);
        loading.setMessage("Loading Ad...");
        loading.setCancelable(false);
        loading.show();
    }

    public void hideLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }
}
