/*
 * Checks the start path. With a local settings server serving INTERINCLICK 3, OldSplashScreen must
 * open TwoAcitivy and leave both the served value and the privacy address in the PREF_PROFILE
 * preferences.
 */
package app;

import android.content.Intent;
import android.content.SharedPreferences;

import app.ads.OldSplashScreen;
import app.ads.TwoAcitivy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.AdSettingsServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Before
    public void setUp() {
        TestSupport.resetAds();
    }

    @Test
    public void splashStoresTheServedSettingsAndOpensTheHub() throws Exception {
        AdSettingsServer server = AdSettingsServer.start();
        server.settings.put("INTERINCLICK", 3);
        OldSplashScreen splash = Robolectric.buildActivity(OldSplashScreen.class).setup().get();

        // Runs the main looper until a screen with an explicit component has been started.
        Intent next = TestSupport.nextStarted(splash);

        assertEquals(TwoAcitivy.class.getName(), next.getComponent().getClassName());
        SharedPreferences settings = splash.getSharedPreferences("PREF_PROFILE", 0);
        // The default 0 makes this check fail if the splash never wrote the key.
        assertEquals(3, settings.getInt("INTERINCLICK", 0));
        assertEquals("http://127.0.0.1:18080/privacy", settings.getString("PRIVACY", null));
    }
}
