/*
 * Plain stand-in for the CameraView library (a camera device: not rebuilt here). A taken picture, as JPEG bytes.
 */
package com.otaliastudios.cameraview;

/**
 * The library's result also gives the picture's size, rotation and format.
 */
public class PictureResult {
    private final byte[] data;

    PictureResult(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
