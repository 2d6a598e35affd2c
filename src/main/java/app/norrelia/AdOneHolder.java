/*
 * Keeps an AdManager and an Activity in final fields that the constructor sets once. It overrides
 * no load callback, so a concrete subclass decides what happens on load or failure.
 */
package app.norrelia;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Load callback of the first interstitial. It holds the AdManager and the Activity that
 * AdOneListener reads when it resets and reloads that interstitial.
 */
public abstract class AdOneHolder extends InterstitialAdLoadCallback {
    public final AdManager adManager;
    public final Activity activity;

    public AdOneHolder(AdManager adManager, Activity activity) {
        this.adManager = adManager;
        this.activity = activity;
    }
}
