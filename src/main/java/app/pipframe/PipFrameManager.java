/*
 * Keeps one lazily created instance that holds the frame drawables and the chosen index. The
 * picture-in-picture screen reads it for thumbnails and overwrites the index on every tap.
 */
package app.pipframe;

import app.cylatro.iphoneselficamera.R;

/**
 * The picture-in-picture frames and the one chosen. Each frame is drawn over the inner photo, whose
 * window it leaves transparent.
 */
public class PipFrameManager {

    public static PipFrameManager instance;

    public int[] frames = {R.drawable.pip_frame_1, R.drawable.pip_frame_2, R.drawable.pip_frame_3};
    public int selectedFrame;

    public static PipFrameManager getInstance() {
        if (instance == null) {
            instance = new PipFrameManager();
        }
        return instance;
    }
}
