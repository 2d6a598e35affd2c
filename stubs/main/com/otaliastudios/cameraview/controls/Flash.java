/*
 * Plain stand-in for the CameraView library (a camera device: not rebuilt here).
 */
package com.otaliastudios.cameraview.controls;

public enum Flash {
    OFF, ON, AUTO, TORCH
}
