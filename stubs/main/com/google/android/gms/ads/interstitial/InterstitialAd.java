/*
 * Plain stand-in for Google Mobile Ads (an ad service: not rebuilt here).
 */
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd extends FullScreenAd {
    public final String adUnitId;

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The context and the request are ignored. serveAds alone decides the outcome.
     */
    public static void load(Context context, final String adUnitId, AdRequest request,
                            final InterstitialAdLoadCallback callback) {
        MobileAds.answer(new Runnable() {
            @Override
            public void run() {
                if (MobileAds.isServing()) {
                    callback.onAdLoaded(new InterstitialAd(adUnitId));
                } else {
                    callback.onAdFailedToLoad(MobileAds.noFill());
                }
            }
        });
    }
}
