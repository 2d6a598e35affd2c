/*
 * Plain stand-in for the CameraView library (a camera device: not rebuilt here). A live filter: which one it is.
 */
package com.otaliastudios.cameraview.filter;

/**
 * In the library, Filter is an interface that draws with shaders, not a class holding its type.
 */
public class Filter {
    public final Filters type;

    Filter(Filters type) {
        this.type = type;
    }
}
