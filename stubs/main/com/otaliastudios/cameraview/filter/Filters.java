/*
 * Plain stand-in for the CameraView library (a camera device: not rebuilt here). The live filters the camera offers.
 */
package com.otaliastudios.cameraview.filter;

public enum Filters {
    NONE, AUTO_FIX, BLACK_AND_WHITE, BRIGHTNESS, CONTRAST, CROSS_PROCESS, DOCUMENTARY, DUOTONE,
    FILL_LIGHT, GAMMA, GRAIN, GRAYSCALE, HUE, INVERT_COLORS, LOMOISH, POSTERIZE, SATURATION, SEPIA,
    SHARPNESS, TEMPERATURE, TINT, VIGNETTE;

    public Filter newInstance() {
        // This gives a bare Filter tagged with this constant, whereas the library builds that
        // filter's own class.
        return new Filter(this);
    }
}
