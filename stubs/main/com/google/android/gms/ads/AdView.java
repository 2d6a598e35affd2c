/*
 * Plain stand-in for Google Mobile Ads (an ad service: not rebuilt here).
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
