/*
 * Stand-in for Glide's RequestBuilder. It decodes the image from a content or file Uri, a file path
 * or a resource id, downsampled to the target's size (never enlarged). A target gets it on the main
 * thread's next turn, as Glide delivers after the caller's own work is done.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.IOException;
import java.io.InputStream;

public class RequestBuilder<TranscodeType> {
    private final Context context;
    private Object model;
    private RequestOptions options = new RequestOptions();

    RequestBuilder(Context context) {
        this.context = context;
    }

    public RequestBuilder<TranscodeType> load(Uri uri) {
        model = uri;
        return this;
    }

    public RequestBuilder<TranscodeType> load(String path) {
        model = path;
        return this;
    }

    public RequestBuilder<TranscodeType> load(Integer resourceId) {
        model = resourceId;
        return this;
    }

    public RequestBuilder<TranscodeType> apply(RequestOptions options) {
        // This replaces any earlier options, where Glide's apply merges them.
        this.options = options;
        return this;
    }

    // A view gets its image at once, as Glide does from its memory cache, so that what the caller
    // sets on the view afterwards stays on top.
    public void into(ImageView view) {
        // This decodes on the calling thread with no cache, where Glide decodes off the main
        // thread.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
        int height = view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
        Bitmap bitmap = decode(width, height);
        if (bitmap != null) {
            // This sets the view's scale type, where Glide's fitCenter transforms the bitmap and
            // leaves the view's scale type alone.
            if (options.fitCenter) {
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            view.setImageBitmap(bitmap);
        }
    }

    @SuppressWarnings("unchecked")
    public <Y extends SimpleTarget<TranscodeType>> Y into(final Y target) {
        // The decode itself runs on the main thread inside the posted task, where Glide decodes on
        // a background thread and posts only the result.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = decode(target.width, target.height);
                if (bitmap != null) {
                    // The target always gets a Bitmap, even from a Drawable builder, where Glide
                    // would deliver a Drawable.
                    target.onResourceReady((TranscodeType) bitmap, null);
                }
            }
        });
        return target;
    }

    private Bitmap decode(int width, int height) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            decodeModel(bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (bounds.outWidth / (options.inSampleSize * 2) >= width
                    && bounds.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = decodeModel(options);
            if (bitmap == null && model instanceof Integer) {
                bitmap = drawResource((Integer) model);
            }
            if (bitmap == null) {
                Log.w("Glide", "Cannot decode " + model);
                return null;
            }
            // Scale down so that the image still covers the requested size.
            float scale = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            return bitmap;
        } catch (IOException | RuntimeException e) {
            Log.w("Glide", "Cannot load " + model, e);
            return null;
        }
    }

    private Bitmap decodeModel(BitmapFactory.Options options) throws IOException {
        if (model instanceof Integer) {
            return BitmapFactory.decodeResource(context.getResources(), (Integer) model, options);
        }
        if (model instanceof String) {
            return BitmapFactory.decodeFile((String) model, options);
        }
        try (InputStream stream = context.getContentResolver().openInputStream((Uri) model)) {
            return BitmapFactory.decodeStream(stream, null, options);
        }
    }

    // Draws a resource that is not a bitmap file, such as a shape drawable.
    private Bitmap drawResource(int resourceId) {
        Drawable drawable = context.getDrawable(resourceId);
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
