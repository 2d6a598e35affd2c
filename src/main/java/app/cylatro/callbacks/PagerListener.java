package app.cylatro.callbacks;

import androidx.viewpager.widget.ViewPager;

import app.cylatro.iphoneselficamera.GalleryappActivity;

/**
 * Implements ViewPager.i_2 with no members, and the activity argument is not stored.
 */
public class PagerListener implements ViewPager.i_2 {

    public PagerListener(GalleryappActivity activity) {

    }
}
