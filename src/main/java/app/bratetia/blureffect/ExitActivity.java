/*
 * Exit prompt that loads a native ad and offers to leave the app, return to the previous screen,
 * or rate the app. Back is swallowed here, so the screen closes only through the two text buttons,
 * or stays open under the store listing that the rating bar opens.
 */
package app.bratetia.blureffect;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.norrelia.NativeAdManager;
import app.cylatro.iphoneselficamera.R;

public class ExitActivity extends AppCompatActivity {
    public RatingBar ratingBar;
    public TextView notNowText;
    public TextView exitText;

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        FrameLayout Admob_Native_Frame = findViewById(R.id.Admob_Native_Frame);
        NativeAdManager.getInstance().loadNativeAdBySize(this,Admob_Native_Frame);
        notNowText = findViewById(R.id.notnow);
        exitText = findViewById(R.id.exit);
        ratingBar = findViewById(R.id.ratestar);
        exitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity.
                finishAffinity();
            }
        });

        notNowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Any rating change opens the store listing, whatever the value and whether or not
                // the user made the change. The rating itself is not kept.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }

            }
        });
    }
}
