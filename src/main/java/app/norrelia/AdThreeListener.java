/*
 * Full-screen callbacks for the third interstitial. Whether the ad closes or fails to show, these
 * clear thirdAd on the manager and start loading a replacement. Then they run and clear the
 * manager's pending dismiss callback, so the caller's next step still happens when no ad appears.
 */
package app.norrelia;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdThreeListener extends FullScreenContentCallback {

    public final AdThreeHolder adHolder;

    public AdThreeListener(AdThreeHolder adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The slot is cleared before the reload so a shown ad is never offered again while the new
        // one loads.
        adHolder.adManager.thirdAd = null;
        Log.d("TAG", "The ad 2 was dismissed.");
        adHolder.adManager.loadThirdInterstitial(adHolder.activity);

        // A dismissal, or a failure to show, runs the pending callback; nulling it makes it fire once.
        if (adHolder.adManager.dismissCallback != null) {
            adHolder.adManager.dismissCallback.onDismissed();
            adHolder.adManager.dismissCallback = null;
        }

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show also empties the slot and reloads, so the next attempt gets a fresh ad
        // instead of the same broken one.
        adHolder.adManager.thirdAd = null;
        Log.d("TAG", "The ad 2 failed to show.");
        adHolder.adManager.loadThirdInterstitial(adHolder.activity);
        if (adHolder.adManager.dismissCallback != null) {
            adHolder.adManager.dismissCallback.onDismissed();
            adHolder.adManager.dismissCallback = null;
        }
    }
}
