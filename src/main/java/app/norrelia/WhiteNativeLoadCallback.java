/*
 * Listens to one ad load and, only when it fails, asks the given NativeAdManager to load a big
 * native ad into the same container of the same activity. The three fields are set once at
 * construction and are read only on failure.
 */
package app.norrelia;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * On a load failure, the same container falls back to a big native ad. A successful load is not
 * handled here.
 */
public class WhiteNativeLoadCallback extends AdListener {
    public final NativeAdManager adLoader;
    public final Activity activity;
    public final ViewGroup container;

    public WhiteNativeLoadCallback(NativeAdManager adLoader, Activity activity, ViewGroup container) {
        this.adLoader = adLoader;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        adLoader.loadBigNativeAd(activity, container);
    }
}
