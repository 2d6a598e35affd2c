/*
 * Attached by loadNativeAdBySize on screens under 640 dp tall. Only failure is handled: the error
 * is ignored, and the same container is handed to loadSmallNativeAd2.
 */
package app.norrelia;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * On a load failure, the same container falls back to loadSmallNativeAd2. A successful load is not
 * handled here.
 */
public class SmallWhiteNativeLoadCallback extends AdListener {
    public final NativeAdManager adLoader;
    public final Activity activity;
    public final ViewGroup container;

    public SmallWhiteNativeLoadCallback(NativeAdManager adLoader, Activity activity, ViewGroup container) {
        this.adLoader = adLoader;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // That call loads with SmallNativeAdLoader and no failure listener, so a second failure
        // leaves the container as it is.
        adLoader.loadSmallNativeAd2(activity, container);
    }
}
