/*
 * Keeps an AdManager and an Activity in final fields that the constructor sets once. It overrides
 * no load callback, so a concrete subclass supplies what runs on load.
 */
package app.norrelia;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Load callback of the second interstitial. It holds the AdManager and the Activity that
 * AdTwoListener reads when it resets and reloads that interstitial.
 */
public abstract class AdTwoHolder extends InterstitialAdLoadCallback {
    public final AdManager adManager;
    public final Activity activity;

    public AdTwoHolder(AdManager adManager, Activity activity) {
        this.adManager = adManager;
        this.activity = activity;
    }
}
