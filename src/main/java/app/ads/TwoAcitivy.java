/*
 * Menu screen that loads a native ad into one container and, when a preference flag allows it,
 * builds an adaptive-size banner in another. Its buttons lead to Activitystart through an
 * interstitial, open PrivacyPolicy_Activity, open the store listing, or share a store link as
 * plain text. Back shows an interstitial and opens ExitActivity once the interstitial is
 * dismissed. The banner flag and ad unit id come from the PREF_PROFILE preferences, and banner
 * events go to the shared AdHolder singleton.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.norrelia.AdEventAdapter;
import app.norrelia.AdHolder;
import app.norrelia.AdManager;
import app.norrelia.NativeAdManager;
import app.bratetia.blureffect.ExitActivity;
import app.cylatro.iphoneselficamera.Activitystart;
import app.cylatro.iphoneselficamera.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

public class TwoAcitivy extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.liveghdtv_activity_two_acitivy);
        RelativeLayout nativeContainer = findViewById(R.id.frmlaytwo);
        NativeAdManager.getInstance().loadNativeAdBySize(this, nativeContainer);
        ViewGroup bannerContainer = findViewById(R.id.bannerads);
        // The holder is created here only if nothing has set it yet, so the banner listener below
        // always gets a non-null holder.
        if (AdHolder.instance == null) {
            AdHolder.instance = new AdHolder();
        }
        AdHolder adHolder = AdHolder.instance;
        // The banner shows only when BANNERONOFF is exactly 1. A missing key or any other value
        // hides the container.
        if (getSharedPreferences("PREF_PROFILE", MODE_PRIVATE).getInt("BANNERONOFF", 0) == 1) {
            // A stored BANNERADS value replaces the built-in default unit id.
            String adUnitId = getSharedPreferences("PREF_PROFILE", MODE_PRIVATE).getString("BANNERADS", "ca-app-pub-3940256099942544/6300978111");
            BaseAdView adView = new AdView(this);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Screen width is converted from pixels to dp and truncated. For example, 1080 px at
            // density 2.625 gives 411.4, which becomes 411.
            int adWidth = (int) (((float) displayMetrics.widthPixels) / displayMetrics.density);
            // Anchored adaptive banner size computed from the screen height
            Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
            DisplayMetrics screenMetrics;
            Configuration configuration;
            int screenHeight;
            // configuration is fetched only as part of this null check, and its value is not used
            // afterwards.
            if (resources != null && (screenMetrics = resources.getDisplayMetrics()) != null
                    && (configuration = resources.getConfiguration()) != null) {
                // Height in dp, rounded. For example, 2160 px / 2.625 = 822.9, which rounds to
                // 823.
                screenHeight = Math.round(screenMetrics.heightPixels / screenMetrics.density);
            } else {
                screenHeight = -1;
            }
            AdSize adSize;
            // -1 means resources or metrics were unavailable, so AdSize.INVALID is used instead of a
            // computed size.
            if (screenHeight == -1) {
                adSize = AdSize.INVALID;
            } else {
                // The cap is 15% of the screen height or 90 dp, whichever is smaller. For 823 dp,
                // 0.15 × 823 rounds to 123, so the cap is 90.
                int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
                int adHeight;
                // Width bands pick the height. Above 655 scales the 728×90 ratio, 633–655 uses 81,
                // 527–632 scales 468×60, 433–526 uses 68, and the rest scale 320×50. For example,
                // 411 gives round(411/320 × 50) = 64.
                if (adWidth > 655) {
                    adHeight = Math.round(adWidth / 728.0F * 90.0F);
                } else if (adWidth > 632) {
                    adHeight = 81;
                } else if (adWidth > 526) {
                    adHeight = Math.round(adWidth / 468.0F * 60.0F);
                } else if (adWidth > 432) {
                    adHeight = 68;
                } else {
                    adHeight = Math.round(adWidth / 320.0F * 50.0F);
                }
                // The height is clamped to at least 50 and at most the cap, and the floor of 50
                // wins if the cap is lower. For example, 64 with a cap of 90 gives AdSize(411,
                // 64).
                int height = Math.max(Math.min(adHeight, maxHeight), 50);
                adSize = new AdSize(adWidth, height);
            }
            adView.setAdSize(adSize);
            adView.setAdUnitId(adUnitId);
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new AdEventAdapter(adHolder));
            bannerContainer.addView(adView);
        } else {
            // With the flag off, no AdView is created and the container takes no space.
            bannerContainer.setVisibility(View.GONE);
        }
        findViewById(R.id.btnGo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Activitystart opens only from the dismissal callback, so navigation waits for
                // AdManager to report the interstitial closed.
                AdManager.getInstance().showInterstitialOnClick(TwoAcitivy.this, new AdManager.AdDismissCallback() {
                    @Override
                    public void onDismissed() {
                        Intent intent = new Intent(TwoAcitivy.this, Activitystart.class);
                        TwoAcitivy.this.startActivity(intent);
                    }
                });
            }
        });

        ImageView imgRateApp = findViewById(R.id.imgRateApp);
        findViewById(R.id.imgPrivacypolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(TwoAcitivy.this,PrivacyPolicy_Activity.class);
                startActivity(intent);
            }
        });
        imgRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market: URI is built from this app's own package name. If no app handles it,
                // the tap does nothing.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
            }
        });
        findViewById(R.id.imgShareApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception from building or launching the share chooser is swallowed, so a
                // failed share stays silent.
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "TATA IPL 2022");
                    String shareMessage = "\nLet me recommend you this application\n\n";
                    // The shared link uses a fixed package string instead of getPackageName().
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + "app.cylatro.iphoneselficamera" + "\n\n";
                    intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception ignored) {
                }
            }
        });
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is never called, so Back never closes this screen directly. It only
        // leads to ExitActivity after the interstitial's dismissal callback.
        AdManager.getInstance().showInterstitialOnBack(TwoAcitivy.this, new AdManager.AdDismissCallback() {
            @Override
            public void onDismissed() {
                Intent intent =new Intent(TwoAcitivy.this,ExitActivity.class);
                startActivity(intent);
            }
        });
    }
}
