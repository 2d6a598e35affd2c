/*
 * Plain stand-in for Google Mobile Ads (an ad service: not rebuilt here). What the full-screen ads share: a
 * shown ad reports that it showed, and the viewer closes it at once.
 */
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;
    public int timesShown;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * This can be shown any number of times, where the SDK refuses a second show through
     * onAdFailedToShowFullScreenContent.
     */
    public void show(Activity activity) {
        timesShown++;
        if (callback == null) {
            return;
        }
        final FullScreenContentCallback shown = callback;
        shown.onAdShowedFullScreenContent();
        MobileAds.answer(new Runnable() {
            @Override
            public void run() {
                shown.onAdDismissedFullScreenContent();
            }
        });
    }
}
