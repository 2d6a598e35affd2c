/*
 * Plain stand-in for Google Mobile Ads (an ad service: not rebuilt here).
 */
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class AppOpenAd extends FullScreenAd {
    public final String adUnitId;

    AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The context and the request are ignored. Only serveAds decides the outcome.
     */
    public static void load(Context context, final String adUnitId, AdRequest request,
                            final AppOpenAdLoadCallback callback) {
        MobileAds.answer(new Runnable() {
            @Override
            public void run() {
                if (MobileAds.isServing()) {
                    callback.onAdLoaded(new AppOpenAd(adUnitId));
                } else {
                    callback.onAdFailedToLoad(MobileAds.noFill());
                }
            }
        });
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}
