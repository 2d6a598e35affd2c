/*
 * Full-screen callback for the splash ad that opens TwoAcitivy from the splash loader's activity.
 * This happens whether the ad is closed or fails to show, so the user always moves past the splash
 * screen.
 */
package app.norrelia;

import android.content.Intent;

import app.ads.OldSplashScreen;
import app.ads.TwoAcitivy;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class OpenTwoActivityListener extends FullScreenContentCallback {

    public final OldSplashScreen.SplashLoader.SplashAdCallback owner;

    public OpenTwoActivityListener(OldSplashScreen.SplashLoader.SplashAdCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.splashLoader.activity.startActivity(new Intent(owner.splashLoader.activity, TwoAcitivy.class));
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show takes the same path as a dismissal, so a broken ad never leaves the user
        // stuck on the splash screen.
        owner.splashLoader.activity.startActivity(new Intent(owner.splashLoader.activity, TwoAcitivy.class));
    }
}
