package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.norrelia.EmptyAppCallback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Starts the ads SDK and keeps one app-open ad ready. The ad is shown when the app comes back to
 * the foreground, and by AdManager when the INAPPOPENANDINTERSTITIAL or BACKAPPOPENANDINTERSTITIAL
 * switch is on.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {

    public AppOpenAdManager appOpenAdManager;
    // Started activities; 0 means the app is in the background.
    public int startedActivities;
    public boolean wasInBackground;

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        appOpenAdManager = new AppOpenAdManager();
        appOpenAdManager.loadAd(this);
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only a return from the background shows the ad, never the app's first screen.
        if (startedActivities++ == 0 && wasInBackground) {
            appOpenAdManager.showAdIfAvailable(activity, new EmptyAppCallback(appOpenAdManager));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedActivities == 0) {
            wasInBackground = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public class AppOpenAdManager {
        public AppOpenAd appOpenAd;
        public boolean isLoadingAd;
        public boolean isShowingAd;

        /**
         * Loads one ad unless one is loaded or loading. The unit id comes from PREF_PROFILE, with a
         * fixed fallback.
         */
        public void loadAd(Context context) {
            if (isLoadingAd || appOpenAd != null) {
                return;
            }
            isLoadingAd = true;
            String adUnitId = context.getSharedPreferences("PREF_PROFILE", MODE_PRIVATE)
                    .getString("APPOPENADS", "ca-app-pub-3940256099942544/9257395921");
            AppOpenAd.load(context, adUnitId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    appOpenAd = ad;
                    isLoadingAd = false;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    isLoadingAd = false;
                }
            });
        }

        /**
         * Shows the loaded ad, if any, and always ends by calling the listener: at once when there
         * is no ad to show, else when the ad is closed or fails to show. A used ad is replaced.
         */
        public void showAdIfAvailable(final Activity activity, final OnShowAdCompleteListener listener) {
            if (isShowingAd || appOpenAd == null) {
                listener.onShowAdComplete();
                loadAd(activity);
                return;
            }
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    finish();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    finish();
                }

                private void finish() {
                    appOpenAd = null;
                    isShowingAd = false;
                    listener.onShowAdComplete();
                    loadAd(activity);
                }
            });
            isShowingAd = true;
            appOpenAd.show(activity);
        }
    }
}
