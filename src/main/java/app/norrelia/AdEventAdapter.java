/*
 * An AdMob ad listener whose callbacks all do nothing; its constructor takes an AdHolder but
 * neither stores nor uses it.
 */
package app.norrelia;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdEventAdapter extends AdListener {

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    public AdEventAdapter(AdHolder admobHelper) {

    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }
}
