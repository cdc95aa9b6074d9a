package listener;

import com.google.android.gms.ads.AdListener;

/**
 * The share screen's banner listener: the banner needs nothing done on its events.
 */
public final class BannerAdListener extends AdListener {
}
