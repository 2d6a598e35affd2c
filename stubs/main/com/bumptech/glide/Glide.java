/*
 * Stand-in for Glide (not served outside Google's repository): Glide.with(context) starts a load.
 */
package com.bumptech.glide;

import android.content.Context;

public class Glide {

    public static RequestManager with(Context context) {
        // This makes a new manager on every call, not tied to any lifecycle.
        return new RequestManager(context);
    }
}
