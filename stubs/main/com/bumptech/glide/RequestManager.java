/*
 * Stand-in for Glide's RequestManager: picks what to load and whether to deliver a Bitmap.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(context);
    }

    public RequestBuilder<Drawable> load(String path) {
        return new RequestBuilder<Drawable>(context).load(path);
    }

    public RequestBuilder<Drawable> load(Integer resourceId) {
        return new RequestBuilder<Drawable>(context).load(resourceId);
    }

    public RequestBuilder<Drawable> load(Uri uri) {
        return new RequestBuilder<Drawable>(context).load(uri);
    }

    // Loads into a view are delivered at once here, so none is left pending to cancel.
    public void clear(View view) {
    }
}
