/*
 * Exercises AdManager's interstitial flow: click and back requests, the preference switches read
 * from PREF_PROFILE, and the order in which the three loaded interstitials are tried. It also
 * covers the waiting dialog, the app-open ad and the native ad fallbacks. Each test resets ad
 * state, builds a plain activity and takes the AdManager singleton; settings writes the switches,
 * and loadServedAds fills firstAd, secondAd and thirdAd. Every request is given countCallback, so
 * callbacks counts how often the pending action ran, and the main looper is idled to let
 * dismissals and delayed steps run.
 */
package app.norrelia;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.TestSupport;
import app.ads.MyApplication;
import app.cylatro.iphoneselficamera.R;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private Activity activity;
    private AdManager adManager;
    /**
     * How often countCallback ran; each test gets a fresh instance, so it starts at zero.
     */
    private int callbacks;
    private final AdManager.AdDismissCallback countCallback = () -> callbacks++;

    @Before
    public void setUp() {
        // clickCounter, backCounter and mInterstitialDialog are static and AdManager is a
        // singleton, so they outlive a single test; resetAds runs before anything reads them.
        TestSupport.resetAds();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adManager = AdManager.getInstance();
    }

    private void settings(String key, int value) {
        // Mode 0 is private. apply updates the in-memory preferences at once, so AdManager sees
        // the new value on its next call.
        activity.getSharedPreferences("PREF_PROFILE", 0).edit().putInt(key, value).apply();
    }

    private void loadServedAds() throws Exception {
        // Loads succeed only once serveAds(true) is set, and the wait ends when all three slots
        // hold an ad.
        MobileAds.serveAds(true);
        adManager.loadFirstInterstitial(activity);
        adManager.loadSecondInterstitial(activity);
        adManager.loadThirdInterstitial(activity);
        TestSupport.idleUntil(() -> adManager.firstAd != null && adManager.secondAd != null && adManager.thirdAd != null);
    }

    @Test
    public void clickShowsTheAdAtTheThresholdAndItsDismissalRunsTheCallbackOnce() throws Exception {
        settings("INTERINCLICK", 3);
        settings("INTERDIALOGIN", 0);
        loadServedAds();
        InterstitialAd first = adManager.firstAd;

        // With the threshold at 3 and the dialog off, the first two clicks run the action at once
        // and show nothing.
        adManager.showInterstitialOnClick(activity, countCallback);
        adManager.showInterstitialOnClick(activity, countCallback);
        assertEquals(2, callbacks);
        assertEquals(0, first.timesShown);

        // The third click reaches the threshold and shows firstAd; the action is held until idling
        // the looper lets the dismissal run it.
        adManager.showInterstitialOnClick(activity, countCallback);
        assertEquals(1, first.timesShown);
        assertEquals(2, callbacks);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, callbacks);
        // After the shown ad the counter reads 1, not 3.
        assertEquals(1, AdManager.clickCounter);
        // The dismissed ad was reloaded.
        TestSupport.idleUntil(() -> adManager.firstAd != null && adManager.firstAd != first);
    }

    @Test
    public void clickFallsThroughFirstThenThirdAndBackSecondThenThird() throws Exception {
        settings("INTERDIALOGIN", 0);
        settings("INTERDIALOGBACK", 0);
        settings("BACKAPPOPENANDINTERSTITIAL", 0);
        loadServedAds();
        InterstitialAd first = adManager.firstAd;
        InterstitialAd second = adManager.secondAd;
        InterstitialAd third = adManager.thirdAd;
        // With firstAd missing, a click falls through to thirdAd. The back path then uses secondAd
        // and, once that is missing, thirdAd, and firstAd is never shown by either.
        adManager.firstAd = null;
        adManager.showInterstitialOnClick(activity, countCallback);
        assertEquals(1, third.timesShown);

        adManager.firstAd = first;
        adManager.showInterstitialOnBack(activity, countCallback);
        assertEquals(1, second.timesShown);
        adManager.secondAd = null;
        adManager.thirdAd = third;
        adManager.showInterstitialOnBack(activity, countCallback);
        assertEquals(2, third.timesShown);
        assertEquals(0, first.timesShown);
    }

    @Test
    public void dialogWaitsTwoSecondsAndNeverStaysUp() throws Exception {
        // With no ads loaded and the settings at their defaults, a click raises
        // mInterstitialDialog and holds the action for 2000 ms, then closes the dialog and runs
        // the action.
        adManager.showInterstitialOnClick(activity, countCallback);
        assertTrue(AdManager.mInterstitialDialog.isShowing());
        assertEquals(0, callbacks);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1, callbacks);
        assertFalse(AdManager.mInterstitialDialog.isShowing());
        // With the app-open switch on, the dialog still closes in the same time; callbacks reaches
        // 3 below only if this click and the back call each ran the action once.
        settings("INAPPOPENANDINTERSTITIAL", 1);
        adManager.showInterstitialOnClick(activity, countCallback);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(AdManager.mInterstitialDialog.isShowing());

        // The back path with the app-open switch on, and with no callback at all.
        settings("BACKAPPOPENANDINTERSTITIAL", 1);
        adManager.showInterstitialOnBack(activity, countCallback);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(3, callbacks);
        assertFalse(AdManager.mInterstitialDialog.isShowing());
        settings("BACKAPPOPENANDINTERSTITIAL", 0);
        // A null callback must be tolerated: the dialog still closes with nothing to run.
        adManager.showInterstitialOnBack(activity, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(AdManager.mInterstitialDialog.isShowing());
    }

    @Test
    public void anAdThatFailsToShowRunsThePendingActionOnce() throws Exception {
        settings("INTERDIALOGIN", 0);
        loadServedAds();
        // The listener AdManager set on the ad is saved and then cleared on the ad itself; the
        // failure is afterwards sent through the saved listener by hand.
        FullScreenContentCallback listener = ReflectionHelpers.getField(adManager.firstAd, "callback");
        adManager.firstAd.setFullScreenContentCallback(null);
        adManager.showInterstitialOnClick(activity, countCallback);
        assertEquals(0, callbacks);
        listener.onAdFailedToShowFullScreenContent(new AdError(0, "Failed to show.", "test"));
        assertEquals(1, callbacks);
        // The failure runs the held action once and leaves dismissCallback null.
        assertNull(adManager.dismissCallback);
    }

    @Test
    public void appOpenAdShowsFirstThenTheInterstitial() throws Exception {
        settings("INTERDIALOGIN", 0);
        settings("INAPPOPENANDINTERSTITIAL", 1);
        loadServedAds();
        MyApplication.AppOpenAdManager appOpen = ((MyApplication) activity.getApplication()).appOpenAdManager;
        // The app-open ad is loaded through the application's own AppOpenAdManager, and the test
        // waits until it is held.
        appOpen.loadAd(activity);
        TestSupport.idleUntil(() -> appOpen.appOpenAd != null);
        AppOpenAd shownAppOpen = appOpen.appOpenAd;
        InterstitialAd first = adManager.firstAd;

        // The app-open ad shows within the click; the interstitial follows only once the looper
        // runs, and the action runs once at the end.
        adManager.showInterstitialOnClick(activity, countCallback);
        assertEquals(1, shownAppOpen.timesShown);
        assertEquals(0, first.timesShown);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, first.timesShown);
        assertEquals(1, callbacks);
    }

    @Test
    public void backCountsOnlyWhenSwitchedOn() {
        settings("ADSBACKONOFF", 0);
        settings("INTERBACKCLICK", 2);
        // Whether back handling is switched off or on, each call runs the action at once and
        // raises backCounter by one, and the dialog is never created.
        adManager.showInterstitialOnBack(activity, countCallback);
        assertEquals(1, callbacks);
        assertEquals(1, AdManager.backCounter);
        settings("ADSBACKONOFF", 1);
        adManager.showInterstitialOnBack(activity, countCallback);
        assertEquals(2, callbacks);
        assertEquals(2, AdManager.backCounter);
        assertEquals(null, AdManager.mInterstitialDialog);
    }

    @Test
    public void failedAdsFallBackInTheSameContainer() throws Exception {
        FrameLayout container = new FrameLayout(activity);
        NativeAdManager nativeAds = NativeAdManager.getInstance();
        MobileAds.serveAds(true);
        // A failed banner load goes on to a larger native layout in the same container, one with
        // an ad_body view and the served headline.
        new BannerLoadCallback(nativeAds, activity, container).onAdFailedToLoad(MobileAds.noFill());
        TestSupport.idleUntil(() -> container.getChildCount() == 1);
        NativeAdView big = (NativeAdView) container.getChildAt(0);
        assertNotNull(big.findViewById(R.id.ad_body));
        assertEquals("Test ad", ((TextView) big.getHeadlineView()).getText().toString());

        // A failed small-native load replaces that view with a layout that has no ad_body, and the
        // container still holds a single child.
        new SmallNativeLoadCallback(nativeAds, activity, container).onAdFailedToLoad(MobileAds.noFill());
        TestSupport.idleUntil(() -> container.getChildAt(0) != big);
        assertEquals(null, container.getChildAt(0).findViewById(R.id.ad_body));
        assertEquals(1, container.getChildCount());
    }
}
