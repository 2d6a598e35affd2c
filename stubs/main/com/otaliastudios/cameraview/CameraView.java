/*
 * Plain stand-in for the CameraView library (a camera device: not rebuilt here). It holds the flash, preview
 * and filter settings, shows a plain grey preview, and on takePicture() hands its listeners a JPEG
 * of a plain frame the size of the view.
 */
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.filter.Filter;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    private Flash flash = Flash.OFF;
    private Preview preview = Preview.GL_SURFACE;
    private Filter filter;
    private final List<CameraListener> listeners = new ArrayList<>();

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public Flash getFlash() {
        return flash;
    }

    /**
     * The flash is only stored here, whereas the library passes it on to the camera.
     */
    public void setFlash(Flash flash) {
        this.flash = flash;
    }

    public Preview getPreview() {
        return preview;
    }

    public Filter getFilter() {
        return filter;
    }

    /**
     * The filter is only stored and nothing here draws it, whereas the library renders it on the
     * live preview.
     */
    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public void takePicture() {
        // The library captures from the camera, but here a view that has not been laid out yet
        // gives a 480 by 640 frame.
        int width = getWidth() > 0 ? getWidth() : 480;
        int height = getHeight() > 0 ? getHeight() : 640;
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        final PictureResult result = new PictureResult(jpeg.toByteArray());
        post(new Runnable() {
            @Override
            public void run() {
                for (CameraListener listener : new ArrayList<>(listeners)) {
                    listener.onPictureTaken(result);
                }
            }
        });
    }
}
