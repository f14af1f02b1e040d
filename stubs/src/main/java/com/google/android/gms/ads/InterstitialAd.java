// Stand-in for play-services-ads' (old) InterstitialAd (not served here): loadAd fetches nothing and
// marks the ad loaded; show() draws nothing, only counts the showing in shownCount (read by runs
// and tests) and uses the ad up, as a real interstitial shows once per load.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    /** Showings in this process (test-only reading; tests may reset it to 0). */
    public static int shownCount;

    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null) {
            throw new IllegalStateException("The ad unit ID must be set on InterstitialAd before loadAd is called.");
        }
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        shownCount++;
    }
}
