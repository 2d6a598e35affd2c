/*
 * Keeps an AdManager and an Activity in final fields set once by the constructor. It adds no load
 * handling of its own; a concrete subclass provides the callbacks.
 */
package app.norrelia;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Load callback of the third interstitial. It holds the AdManager and the Activity that
 * AdThreeListener reads when it resets and reloads that interstitial.
 */
public abstract class AdThreeHolder extends InterstitialAdLoadCallback {
    public final AdManager adManager;
    public final Activity activity;

    public AdThreeHolder(AdManager adManager, Activity activity) {
        this.adManager = adManager;
        this.activity = activity;
    }
}
