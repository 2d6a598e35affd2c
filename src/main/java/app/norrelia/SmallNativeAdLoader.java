/*
 * Receives a loaded native ad, inflates the small native layout, lets the manager fill it with the
 * small ad view setup, and puts it into the given container.
 */
package app.norrelia;

import android.app.Activity;
import android.view.ViewGroup;

import app.cylatro.iphoneselficamera.R;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class SmallNativeAdLoader implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdManager adLoader;
    public final Activity activity;
    public final ViewGroup container;

    public SmallNativeAdLoader(NativeAdManager adLoader, Activity activity, ViewGroup container) {
        this.adLoader = adLoader;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // An ad that arrives after the activity is destroyed, finishing or being recreated is
        // destroyed and not attached, which frees the ad and never touches a dead view tree.
        if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {

            nativeAd.destroy();
            return;
        }

        NativeAdView adView = (NativeAdView) activity
                .getLayoutInflater()
                .inflate(R.layout.liveghdtv_small_native, null);
        adLoader.populateSmallAdView(activity, nativeAd, adView);


        // Emptying the container first leaves only one ad view in it, replacing any placeholder or
        // earlier ad.
        container.removeAllViews();
        container.addView(adView);

    }
}
