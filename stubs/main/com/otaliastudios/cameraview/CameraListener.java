/*
 * Plain stand-in for the CameraView library (a camera device: not rebuilt here).
 */
package com.otaliastudios.cameraview;

/**
 * The library's listener also has callbacks for the camera opening, closing and failing.
 */
public abstract class CameraListener {
    public void onPictureTaken(PictureResult result) {
    }
}
