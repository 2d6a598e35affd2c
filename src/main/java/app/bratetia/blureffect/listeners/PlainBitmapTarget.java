/*
 * Glide target sized to the given width and height. It casts the loaded resource to a Bitmap, so a
 * resource of any other type throws ClassCastException.
 */
package app.bratetia.blureffect.listeners;

import android.graphics.Bitmap;

import app.bratetia.blureffect.bluMainActivity;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class PlainBitmapTarget extends SimpleTarget {

    public PlainBitmapTarget(bluMainActivity activity, int width, int height) {
        super(width,height);
    }

    @Override
    public void onResourceReady(Object bitmap, Transition transition) {
        Bitmap icon = (Bitmap) bitmap;
    }
}
