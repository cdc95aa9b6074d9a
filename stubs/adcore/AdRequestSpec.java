/*
 * Stand-in for the ad service (not rebuilt here): see README. It loads at once and reports loaded;
 * showing an interstitial reports shown, then closed.
 */
package adcore;

/**
 * An ad request, made by its Builder.
 */
public final class AdRequestSpec {
    public AdRequestSpec(Builder builder) {
    }

    public static final class Builder {
    }
}
