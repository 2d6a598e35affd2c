/*
 * Loads native ads and banners into a given container, reading ad unit ids from the PREF_PROFILE
 * preferences. Every load goes through loadNative or loadGoogleNativeAd1. The loaded-listener and
 * failure-listener objects are built with this manager, the activity and the container, and they
 * carry the fallback chain. Each last step passes no failure listener, so the chain ends there.
 * The populate methods fill a NativeAdView's headline and button, plus the body for the full
 * layout, from a NativeAd.
 */
package app.norrelia;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.cylatro.iphoneselficamera.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Fills an ad container with a native ad or a banner. Each first choice falls back to another ad
 * in the same container when it fails to load: the banner and the big white native to the big
 * native, the small natives to loadSmallNativeAd2.
 */
public class NativeAdManager {

    /**
     * getInstance creates it on the first call and returns the same object on every call after
     * that.
     */
    public static NativeAdManager instance;

    public static NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }

    /**
     * The ad unit ids come from preferences. The literals are used only when a key is absent.
     */
    public String adUnitId(Activity activity, String key) {
        // The file is read on every call, so an id stored later is used by the next load.
        SharedPreferences mPref = activity.getSharedPreferences("PREF_PROFILE", Activity.MODE_PRIVATE);
        // Only the key BANNERADS gets the first literal; every other key, NATIVEADS and NATIVE2ADS
        // included, shares the second.
        String fallback = key.equals("BANNERADS") ? "ca-app-pub-3940256099942544/6300978111"
                : "ca-app-pub-3940256099942544/2247696110";
        return mPref.getString(key, fallback);
    }

    /**
     * Builds a new AdLoader on each call; when failureListener is null, no AdListener is attached,
     * so a failed load triggers nothing more.
     */
    public void loadNative(Activity activity, String key, NativeAd.OnNativeAdLoadedListener loadedListener,
                           AdListener failureListener) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId(activity, key)).forNativeAd(loadedListener);
        if (failureListener != null) {
            builder.withAdListener(failureListener);
        }
        // Only starts the load; the result arrives later, on the listeners given above.
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * A screen at least 640 dp tall gets the big white native ad, a smaller one the small white
     * native ad.
     */
    public void loadNativeAdBySize(Activity activity, ViewGroup container) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Height in dp = pixels / density. Example: 2400 px at density 2.625 is about 914 dp,
        // which gets the big ad, while 800 px at 1.5 is about 533 dp, which gets the small one.
        if (metrics.heightPixels / metrics.density >= 640) {
            loadNative(activity, "NATIVEADS", new WhiteNativeAdLoader(this, activity, container),
                    new WhiteNativeLoadCallback(this, activity, container));
        } else {
            loadNative(activity, "NATIVEADS", new SmallWhiteNativeAdLoader(this, activity, container),
                    new SmallWhiteNativeLoadCallback(this, activity, container));
        }
    }

    /**
     * First step of the small chain: it tries the NATIVEADS unit, and on failure
     * SmallNativeLoadCallback moves the same container to loadSmallNativeAd2.
     */
    public void loadSmallNativeAd1(Activity activity, ViewGroup container) {
        loadNative(activity, "NATIVEADS", new SmallNativeAdLoader(this, activity, container),
                new SmallNativeLoadCallback(this, activity, container));
    }

    // The last fallback of the small ads: a failure leaves the container empty.
    public void loadSmallNativeAd2(Activity activity, ViewGroup container) {
        loadNative(activity, "NATIVE2ADS", new SmallNativeAdLoader(this, activity, container), null);
    }

    // The last fallback of the big ads: a failure leaves the container empty.
    public void loadBigNativeAd(Activity activity, ViewGroup container) {
        loadNative(activity, "NATIVE2ADS", new BigNativeAdLoader(this, activity, container), null);
    }

    /**
     * A standard banner in the container, which falls back to the big native ad.
     */
    public void loadGoogleNativeAd1(Activity activity, ViewGroup container) {
        // A new AdView is made on each call. removeAllViews runs first, so the banner replaces
        // whatever the container held instead of being added next to it.
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId(activity, "BANNERADS"));
        adView.setAdListener(new BannerLoadCallback(this, activity, container));
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Fills the body first and then calls populateSmallAdView, which fills the rest and registers
     * the ad, so the body is set before registration.
     */
    public void populateFullAdView(Activity activity, NativeAd nativeAd, NativeAdView adView) {
        // The layout needs a TextView with id ad_body; if it is missing, the body view is null and
        // setText throws.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        populateSmallAdView(activity, nativeAd, adView);
    }

    public void populateSmallAdView(Activity activity, NativeAd nativeAd, NativeAdView adView) {
        // The layout needs ad_headline as a TextView and ad_call_to_action as a Button, matching
        // the casts below.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // The ad is registered last, once its views are filled.
        adView.setNativeAd(nativeAd);
    }
}
