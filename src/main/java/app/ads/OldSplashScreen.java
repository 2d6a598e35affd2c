package app.ads;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.cylatro.iphoneselficamera.R;
import app.ips.IPAdsApiInterface;
import app.norrelia.AdManager;
import app.norrelia.HttpClients;
import app.norrelia.IpAddressCallback;
import app.norrelia.OpenTwoActivityListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Launcher. It looks up the device's IP address, loads the ad settings for it into PREF_PROFILE,
 * loads the interstitials, then shows the splash ad and moves on to TwoAcitivy.
 */
public class OldSplashScreen extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        final Handler mainThread = new Handler(Looper.getMainLooper());
        // Answers are handed to the main thread, where IpAddressCallback shows its toasts.
        HttpClients.retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.ip_api_base_url))
                .client(HttpClients.httpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create(HttpClients.gson))
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainThread.post(command);
                    }
                })
                .build();
        HttpClients.retrofit.create(IPAdsApiInterface.class)
                .getip(getString(R.string.ip_api_key))
                .enqueue(new IpAddressCallback(this));
    }

    /**
     * Fetches the ad settings for this address from the same server and stores each of them in
     * PREF_PROFILE: whole numbers as ints (the switches and counters), anything else as a string.
     * A failed fetch only shows a toast, as a failed address lookup does.
     */
    public void loadAdConfig(String ipAddress) {
        Request request = new Request.Builder()
                .url(HttpClients.retrofit.baseUrl().newBuilder().addPathSegment("config")
                        .addQueryParameter("ip", ipAddress).build())
                .build();
        HttpClients.httpClientBuilder.build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(OldSplashScreen.this, e + "", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject settings = new JSONObject(response.body().string());
                    SharedPreferences.Editor editor = getSharedPreferences("PREF_PROFILE", MODE_PRIVATE).edit();
                    for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        Object value = settings.get(key);
                        if (value instanceof Integer) {
                            editor.putInt(key, (Integer) value);
                        } else {
                            editor.putString(key, value.toString());
                        }
                    }
                    editor.apply();
                } catch (Exception e) {
                    onFailure(call, new IOException(e));
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdManager adManager = AdManager.getInstance();
                        adManager.loadFirstInterstitial(OldSplashScreen.this);
                        adManager.loadSecondInterstitial(OldSplashScreen.this);
                        adManager.loadThirdInterstitial(OldSplashScreen.this);
                        new SplashLoader(OldSplashScreen.this).load();
                    }
                });
            }
        });
    }

    /**
     * Loads the splash interstitial. Shown or not, the user then goes on to TwoAcitivy.
     */
    public static class SplashLoader {
        public final OldSplashScreen activity;

        public SplashLoader(OldSplashScreen activity) {
            this.activity = activity;
        }

        public void load() {
            String adUnitId = activity.getSharedPreferences("PREF_PROFILE", MODE_PRIVATE)
                    .getString("SPLASHADS", "ca-app-pub-3940256099942544/1033173712");
            InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new SplashAdCallback(this));
        }

        public static class SplashAdCallback extends InterstitialAdLoadCallback {
            public final SplashLoader splashLoader;

            public SplashAdCallback(SplashLoader splashLoader) {
                this.splashLoader = splashLoader;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                ad.setFullScreenContentCallback(new OpenTwoActivityListener(this));
                ad.show(splashLoader.activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                splashLoader.activity.startActivity(new Intent(splashLoader.activity, TwoAcitivy.class));
            }
        }
    }
}
