/*
 * Robolectric tests for the screens around the hub: TwoAcitivy's banner and buttons,
 * PrivacyPolicy_Activity's web view, ExitActivity's prompt and Activitystart's ad buttons. setUp
 * stores the privacy and offer addresses in PREF_PROFILE so each screen reads known values. Each
 * test then checks the intents the screens start, in the order they start them.
 */
package app.ads;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RatingBar;

import app.TestSupport;
import app.bratetia.blureffect.ExitActivity;
import app.cylatro.iphoneselficamera.Activitystart;
import app.cylatro.iphoneselficamera.R;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HubScreensTest {

    @Before
    public void setUp() {
        TestSupport.resetAds();
        // apply() updates the in-memory preferences at once, so activities built right afterwards
        // see these values.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF_PROFILE", 0).edit()
                .putString("PRIVACY", "http://127.0.0.1:18080/privacy")
                .putString("ADSURL", "http://127.0.0.1:18080/offer").apply();
    }

    private static void banner(int onOff) {
        // Written before a hub is built; 1 and 0 give the visible and hidden banner cases tested
        // below.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF_PROFILE", 0).edit().putInt("BANNERONOFF", onOff).apply();
    }

    @Test
    public void hubButtonsReachTheirScreens() throws Exception {
        banner(1);
        TwoAcitivy hub = Robolectric.buildActivity(TwoAcitivy.class).setup().get();
        ViewGroup bannerContainer = hub.findViewById(R.id.bannerads);
        assertEquals(View.VISIBLE, bannerContainer.getVisibility());
        assertTrue(bannerContainer.getChildAt(0) instanceof AdView);

        hub.findViewById(R.id.btnGo).performClick();
        // Advancing the looper clock by two seconds lets delayed work run before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // getNextStartedActivity takes intents off the queue in order, so each assertion reads the
        // start caused by the click just before it.
        assertEquals(Activitystart.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.imgPrivacypolicy).performClick();
        assertEquals(PrivacyPolicy_Activity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.imgRateApp).performClick();
        // Rating opens the store page for this package through a market: URI rather than through
        // an activity of the app.
        assertEquals("market://details?id=app.cylatro.iphoneselficamera", shadowOf(hub).getNextStartedActivity().getDataString());
        hub.findViewById(R.id.imgShareApp).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(hub).getNextStartedActivity().getAction());
        hub.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(ExitActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        // Back starts ExitActivity but leaves the hub open.
        assertFalse(hub.isFinishing());

        banner(0);
        TwoAcitivy noBanner = Robolectric.buildActivity(TwoAcitivy.class).setup().get();
        assertEquals(View.GONE, noBanner.findViewById(R.id.bannerads).getVisibility());
    }

    @Test
    public void privacyPolicyLoadsTheStoredAddressAndKeepsOnlyWebLinksInside() {
        PrivacyPolicy_Activity policy = Robolectric.buildActivity(PrivacyPolicy_Activity.class).setup().get();
        ShadowWebView webView = shadowOf((WebView) policy.findViewById(R.id.wvPrivacyPolicy));
        assertEquals("http://127.0.0.1:18080/privacy", webView.getLastLoadedUrl());
        // A false return means the WebView loads the https page itself; true means the app handled
        // the link, here by starting an activity with the mailto data.
        assertFalse(webView.getWebViewClient().shouldOverrideUrlLoading(policy.webView, "https://example.org/terms"));
        assertTrue(webView.getWebViewClient().shouldOverrideUrlLoading(policy.webView, "mailto:team@example.org"));
        assertEquals("mailto:team@example.org", shadowOf(policy).getNextStartedActivity().getDataString());
        // With no mail app on the device the link does nothing, and the page stays.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Even when no activity can take the mail link, it is still reported as handled.
        assertTrue(webView.getWebViewClient().shouldOverrideUrlLoading(policy.webView, "mailto:team@example.org"));
        assertFalse(policy.isFinishing());
        policy.findViewById(R.id.back).performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void exitPromptRatesExitsOrReturnsButIgnoresBack() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        ((RatingBar) exit.findViewById(R.id.ratestar)).setRating(4);
        assertEquals("market://details?id=app.cylatro.iphoneselficamera", shadowOf(exit).getNextStartedActivity().getDataString());
        // Both notnow and exit finish the prompt; each is tested on its own fresh activity so one
        // finish does not hide the other.
        exit.findViewById(R.id.notnow).performClick();
        assertTrue(exit.isFinishing());
        ExitActivity exitAll = Robolectric.buildActivity(ExitActivity.class).setup().get();
        exitAll.findViewById(R.id.exit).performClick();
        assertTrue(exitAll.isFinishing());
    }

    @Test
    public void homeAdButtonsOpenTheStoredAddressAsACustomTab() {
        Activitystart home = Robolectric.buildActivity(Activitystart.class).setup().get();
        home.findViewById(R.id.imgAdone).performClick();
        Intent tab = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("http://127.0.0.1:18080/offer", tab.getDataString());
        // A custom-tab launch is a plain ACTION_VIEW intent marked by the session extra, so the
        // test checks for that key.
        assertTrue(tab.getExtras().containsKey("android.support.customtabs.extra.SESSION"));
    }
}
