/*
 * Plain stand-in for Google Mobile Ads (an ad service: not rebuilt here). A banner: with no fill it stays
 * empty and tells its listener; when a test makes the stand-in serve, it shows a plain "Ad" strip.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BaseAdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Unlike the SDK, which throws when the ad size or unit id is unset, this checks neither. A
     * null size fails only when serving.
     */
    public void loadAd(AdRequest request) {
        MobileAds.answer(new Runnable() {
            @Override
            public void run() {
                if (MobileAds.isServing()) {
                    TextView label = new TextView(getContext());
                    label.setText("Ad");
                    label.setGravity(Gravity.CENTER);
                    label.setBackgroundColor(Color.LTGRAY);
                    float density = getResources().getDisplayMetrics().density;
                    addView(label, new LayoutParams((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density)));
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else if (adListener != null) {
                    adListener.onAdFailedToLoad(MobileAds.noFill());
                }
            }
        });
    }
}
