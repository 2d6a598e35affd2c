/*
 * Coordinates three AdMob interstitial slots and decides, on click and back events, whether to
 * show one of them. The load methods read a unit ID from the PREF_PROFILE preferences and store
 * the loaded ad in firstAd, secondAd or thirdAd, or null on failure. The show methods read
 * counters and flags from the same preferences, may put up a two-second overlay dialog and an
 * app-open ad, and show the first non-null slot in a fixed order per path. An ad can only be shown
 * after its load has succeeded, so loads must run before show calls. A path that ends without
 * showing an ad invokes the caller's AdDismissCallback and clears it.
 */
package app.norrelia;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;

import app.ads.MyApplication;
import app.cylatro.iphoneselficamera.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Used as a lazily created singleton through getInstance; the counters and dialog are static, so
 * they are shared even by instances created with new.
 */
public class AdManager {

    public static AdManager instance;
    /**
     * Each slot is null until its load succeeds and is set back to null when a load fails; the
     * show methods test the slots in a fixed order per path.
     */
    public InterstitialAd firstAd;
    public InterstitialAd secondAd;
    public InterstitialAd thirdAd;
    /**
     * Static, so a new show call can dismiss an overlay left by the previous call before creating
     * its own.
     */
    public static Dialog mInterstitialDialog;
    /**
     * Holds the callback of the most recent show call; each call overwrites it, and every place
     * that invokes it clears it afterwards, so this class runs it at most once.
     */
    public AdDismissCallback dismissCallback;

    /**
     * Count calls since the last ad attempt, starting at 1; a show method goes on to show an ad
     * only when its counter equals the configured threshold, then resets it to 1. Static, so
     * counts persist across activities.
     */
    public static int backCounter = 1;
    public static int clickCounter = 1;


    /**
     * Creates the shared instance on first use and returns the same one afterwards.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Notified when a show call ends without displaying an ad here.
     */
    public interface AdDismissCallback {
        void onDismissed();
    }

    /**
     * Loads the third slot. MobileAds.initialize is requested with a no-op listener, and the load
     * is issued right away without waiting for initialization to complete.
     */
    public void loadThirdInterstitial(Activity context) {
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        SharedPreferences mPref = context.getSharedPreferences("PREF_PROFILE", Activity.MODE_PRIVATE);
        // The preference key INTERSTITIAL3ADS supplies the unit ID; the literal is used only when
        // the key is absent.
        String ADUNITID = mPref.getString("INTERSTITIAL3ADS", "ca-app-pub-3940256099942544/1033173712");
        // The result arrives asynchronously, so thirdAd keeps its prior value until one of these
        // callbacks runs.
        InterstitialAd.load(context, ADUNITID, new AdRequest.Builder().build(),
                new AdThreeHolder(this, context) {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        AdManager.this.thirdAd = ad;
                        Log.i("TAG", "onAdLoaded 2");
                        // Inside the anonymous callback, this is the load callback object, not
                        // AdManager, so that object is what the full-screen listener receives.
                        AdManager.this.thirdAd.setFullScreenContentCallback(new AdThreeListener(this));
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.d("TAG", "The ad 2 Load Error.");
                        // A null slot makes the show methods skip it and fall through to the next
                        // candidate or to the dismiss callback.
                        AdManager.this.thirdAd = null;
                    }
                }
        );
    }

    /**
     * Same flow as loadThirdInterstitial for the second slot, keyed by INTERSTITIAL2ADS.
     */
    public void loadSecondInterstitial(Activity context) {
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        SharedPreferences mPref = context.getSharedPreferences("PREF_PROFILE", Activity.MODE_PRIVATE);
        String ADUNITID = mPref.getString("INTERSTITIAL2ADS", "ca-app-pub-3940256099942544/1033173712");
        InterstitialAd.load(context, ADUNITID, new AdRequest.Builder().build(),
                new AdTwoHolder(this, context) {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        AdManager.this.secondAd = ad;
                        Log.i("TAG", "onAdLoaded 2");
                        AdManager.this.secondAd.setFullScreenContentCallback(new AdTwoListener(this));
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.d("TAG", "The ad 2 Load Error.");
                        AdManager.this.secondAd = null;
                    }
                }
        );
    }

    /**
     * Same flow for the first slot, keyed by INTERSTITIAL1ADS; firstAd is tried first on the click
     * path and on both app-open paths.
     */
    public void loadFirstInterstitial(Activity context) {
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        SharedPreferences mPref = context.getSharedPreferences("PREF_PROFILE", Activity.MODE_PRIVATE);
        String ADUNITID = mPref.getString("INTERSTITIAL1ADS", "ca-app-pub-3940256099942544/1033173712");
        InterstitialAd.load(context, ADUNITID, new AdRequest.Builder().build(),
                new AdOneHolder(this, context) {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        AdManager.this.firstAd = ad;
                        Log.i("TAG", "onAdLoaded 1");
                        AdManager.this.firstAd.setFullScreenContentCallback(new AdOneListener(this));
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.d("TAG", "The ad 1 Load Error.");
                        AdManager.this.firstAd = null;

                    }
                }
        );
    }

    /**
     * Handles a click event. Example with INTERINCLICK = 3: the first two calls raise clickCounter
     * to 2 and then 3 and invoke the callback directly; the third call finds 3 == 3, resets the
     * counter to 1 and goes on to show an ad. A threshold below 1 is not met while the counter
     * counts up from 1.
     */
    public void showInterstitialOnClick(Activity context, AdDismissCallback callback) {
        Application app = context.getApplication();
        // Stored before branching so every later path, including the delayed and app-open ones,
        // reads the callback from the field.
        this.dismissCallback = callback;
        SharedPreferences mPref = context.getSharedPreferences("PREF_PROFILE", Activity.MODE_PRIVATE);
        // Defaults: threshold 1 (an attempt on every click), overlay dialog on, app-open ad off.
        int mInterClick = mPref.getInt("INTERINCLICK", 1);
        int mInterDialog = mPref.getInt("INTERDIALOGIN", 1);
        int mInterAppOpen = mPref.getInt("INAPPOPENANDINTERSTITIAL", 0);

        if (clickCounter == mInterClick) {
            clickCounter = 1;
            if (mInterDialog == 1) {
                // Dismisses an overlay left by an earlier call so only one is tracked in the
                // static field.
                if (mInterstitialDialog != null) {
                    mInterstitialDialog.dismiss();
                    mInterstitialDialog = null;
                }
                mInterstitialDialog = new Dialog(context);
                mInterstitialDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mInterstitialDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                // The overlay fills the window with a transparent background and cannot be
                // cancelled by the user, so it stays up for the full delay.
                mInterstitialDialog.setContentView(R.layout.liveghdtv_ad_dialog);
                mInterstitialDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mInterstitialDialog.setCanceledOnTouchOutside(false);
                mInterstitialDialog.setCancelable(false);
                Window window = mInterstitialDialog.getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Skips showing a window for an activity that is finishing; the delayed step still
                // runs.
                if (!mInterstitialDialog.isShowing() && !context.isFinishing()) {
                    mInterstitialDialog.show();
                }
                // Handler() binds to the calling thread's Looper, so this method must be called on
                // a thread that has one, such as the main thread.
                Handler mHandler = new Handler();
                // After 2000 ms the overlay is removed and the ad is chosen from the slots as they
                // stand at that moment, so loads finishing during the delay count.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog goes on every path, so no ad outcome leaves it on screen.
                        mInterstitialDialog.dismiss();
                        if (mInterAppOpen == 1) {
                            // The cast requires the application object to be a MyApplication; the
                            // interstitial choice waits until the app-open manager reports
                            // completion.
                            final MyApplication myApplication = ((MyApplication) app);
                            myApplication.appOpenAdManager.showAdIfAvailable(context, new MyApplication.OnShowAdCompleteListener() {
                                @Override
                                public void onShowAdComplete() {
                                    // After the app-open step: firstAd, else secondAd, else the
                                    // dismiss callback.
                                    if (AdManager.this.firstAd == null) {
                                        if (AdManager.this.secondAd == null) {
                                            if (AdManager.this.dismissCallback != null) {
                                                AdManager.this.dismissCallback.onDismissed();
                                                AdManager.this.dismissCallback = null;
                                            }
                                            return;
                                        }
                                        AdManager.this.secondAd.show(context);

                                    } else {
                                        AdManager.this.firstAd.show(context);
                                    }
                                }
                            });
                        } else {
                            // Without app-open: firstAd, else thirdAd, else the dismiss callback;
                            // when an ad is shown, the stored callback is left in place and not
                            // invoked here.
                            if (AdManager.this.firstAd == null) {
                                if (AdManager.this.thirdAd == null) {
                                    if (AdManager.this.dismissCallback != null) {
                                        AdManager.this.dismissCallback.onDismissed();
                                        AdManager.this.dismissCallback = null;
                                    }
                                } else {
                                    AdManager.this.thirdAd.show(context);
                                }
                            } else {
                                AdManager.this.firstAd.show(context);
                            }
                        }
                    }
                }, 2000);
            } else {
                // With the overlay switched off, the same choices as the delayed step are made
                // immediately.
                if (mInterAppOpen == 1) {
                    final MyApplication myApplication = ((MyApplication) app);
                    myApplication.appOpenAdManager.showAdIfAvailable(context, new MyApplication.OnShowAdCompleteListener() {
                        @Override
                        public void onShowAdComplete() {
                            if (AdManager.this.firstAd == null) {
                                if (AdManager.this.secondAd == null) {
                                    if (AdManager.this.dismissCallback != null) {
                                        AdManager.this.dismissCallback.onDismissed();
                                        AdManager.this.dismissCallback = null;
                                    }
                                    return;
                                }
                                AdManager.this.secondAd.show(context);
                            } else {
                                AdManager.this.firstAd.show(context);

                            }
                        }
                    });
                } else {

                    if (this.firstAd != null) {
                        this.firstAd.show(context);

                    } else if (this.thirdAd != null) {
                        this.thirdAd.show(context);
                    } else {
                        if (this.dismissCallback != null) {
                            this.dismissCallback.onDismissed();
                            this.dismissCallback = null;
                        }
                    }
                }
            }
        } else {
            // Below threshold: count this click and let the caller continue without an ad.
            clickCounter++;
            if (this.dismissCallback != null) {
                this.dismissCallback.onDismissed();
                this.dismissCallback = null;
            }
        }
    }

    /**
     * Handles a back event with the same counter scheme as clicks, using backCounter and
     * INTERBACKCLICK, plus a master switch ADSBACKONOFF; when that is not 1, the callback runs at
     * once and the counter is left unchanged.
     */
    public void showInterstitialOnBack(Activity context, AdDismissCallback callback) {
        Application app = context.getApplication();
        this.dismissCallback = callback;
        SharedPreferences mPref = context.getSharedPreferences("PREF_PROFILE", Activity.MODE_PRIVATE);
        // Defaults: back ads on, threshold 1, overlay on and app-open ad on, unlike the click path
        // where app-open defaults to off.
        int mAdsBackOnOff = mPref.getInt("ADSBACKONOFF", 1);
        int mInterBackClick = mPref.getInt("INTERBACKCLICK", 1);
        int mInterDialogBack = mPref.getInt("INTERDIALOGBACK", 1);
        int mInterAppOpenBack = mPref.getInt("BACKAPPOPENANDINTERSTITIAL", 1);
        if (mAdsBackOnOff == 1) {
            if (backCounter == mInterBackClick) {
                backCounter = 1;
                if (mInterDialogBack == 1) {
                    if (mInterstitialDialog != null) {
                        mInterstitialDialog.dismiss();
                        mInterstitialDialog = null;
                    }
                    mInterstitialDialog = new Dialog(context);
                    mInterstitialDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    mInterstitialDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    mInterstitialDialog.setContentView(R.layout.liveghdtv_ad_dialog);
                    mInterstitialDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mInterstitialDialog.setCanceledOnTouchOutside(false);
                    mInterstitialDialog.setCancelable(false);
                    Window window = mInterstitialDialog.getWindow();
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    if (!mInterstitialDialog.isShowing() && !context.isFinishing()) {
                        mInterstitialDialog.show();
                    }
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog goes on every path, so no ad outcome leaves it on screen.
                            mInterstitialDialog.dismiss();
                            // With app-open: firstAd, else secondAd, else the callback, as on the
                            // click path.
                            if (mInterAppOpenBack == 1) {
                                final MyApplication myApplication = ((MyApplication) app);
                                myApplication.appOpenAdManager.showAdIfAvailable(context, new MyApplication.OnShowAdCompleteListener() {
                                    @Override
                                    public void onShowAdComplete() {
                                        if (AdManager.this.firstAd == null) {
                                            if (AdManager.this.secondAd == null) {
                                                if (AdManager.this.dismissCallback != null) {
                                                    AdManager.this.dismissCallback.onDismissed();
                                                    AdManager.this.dismissCallback = null;
                                                }
                                                return;
                                            }
                                            AdManager.this.secondAd.show(context);

                                        } else {
                                            AdManager.this.firstAd.show(context);
                                        }
                                    }
                                });
                            } else {
                                // Without app-open this branch tries secondAd, then thirdAd, and
                                // does not use firstAd.
                                if (AdManager.this.secondAd == null) {
                                    if (AdManager.this.thirdAd == null) {
                                        // Returning when no callback is stored has the same effect
                                        // as the null checks elsewhere.
                                        if (AdManager.this.dismissCallback == null) {
                                            return;
                                        }
                                        AdManager.this.dismissCallback.onDismissed();
                                        AdManager.this.dismissCallback = null;
                                    } else {
                                        AdManager.this.thirdAd.show(context);
                                    }
                                } else {
                                    AdManager.this.secondAd.show(context);
                                }
                            }
                        }
                    }, 2000);
                } else {
                    if (mInterAppOpenBack == 1) {
                        final MyApplication myApplication = ((MyApplication) app);
                        myApplication.appOpenAdManager.showAdIfAvailable(context, new MyApplication.OnShowAdCompleteListener() {
                            @Override
                            public void onShowAdComplete() {
                                if (AdManager.this.firstAd == null) {
                                    if (AdManager.this.secondAd == null) {
                                        if (AdManager.this.dismissCallback != null) {
                                            AdManager.this.dismissCallback.onDismissed();
                                            AdManager.this.dismissCallback = null;
                                        }
                                        return;
                                    }
                                    AdManager.this.secondAd.show(context);
                                } else {
                                    AdManager.this.firstAd.show(context);

                                }
                            }
                        });
                    } else {

                        // Immediate variant of the same order: secondAd, thirdAd, then the
                        // callback.
                        if (this.secondAd != null) {
                            this.secondAd.show(context);

                        } else if (this.thirdAd != null) {
                            this.thirdAd.show(context);
                        } else {
                            if (this.dismissCallback != null) {
                                this.dismissCallback.onDismissed();
                                this.dismissCallback = null;
                            }
                        }
                    }
                }
            } else {
                // Below threshold: count this back press and let the caller continue without an
                // ad.
                backCounter++;
                if (this.dismissCallback != null) {
                    this.dismissCallback.onDismissed();
                    this.dismissCallback = null;
                }
            }
        } else {
            // Back ads switched off: continue at once without touching backCounter.
            if (this.dismissCallback != null) {
                this.dismissCallback.onDismissed();
                this.dismissCallback = null;
            }
        }
    }
}
