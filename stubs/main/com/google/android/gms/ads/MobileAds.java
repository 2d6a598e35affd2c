/*
 * Plain stand-in for Google Mobile Ads (an ad service: not rebuilt here). With no ad network here every
 * load answers "no fill" through its failure callback, unless a test's own call to serveAds(true)
 * makes the stand-in serve plain ads so that the loaded and shown paths can run.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    static boolean serving;

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        answer(new Runnable() {
            @Override
            public void run() {
                // The status is empty here, where the SDK's status reports each adapter's state.
                listener.onInitializationComplete(new InitializationStatus());
            }
        });
    }

    /** Only tests call this. */
    public static void serveAds(boolean serve) {
        serving = serve;
    }

    public static boolean isServing() {
        return serving;
    }

    /** Runs an answer on the main thread's next turn, as a network answer would arrive. */
    public static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }
}
