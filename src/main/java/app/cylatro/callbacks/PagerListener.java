package app.cylatro.callbacks;

import androidx.viewpager.widget.ViewPager;

import app.cylatro.iphoneselficamera.GalleryappActivity;

/**
 * Implements ViewPager.OnPageChangeListener with no members, and the activity argument is not stored.
 */
public class PagerListener implements ViewPager.OnPageChangeListener {

    public PagerListener(GalleryappActivity activity) {

    }
}
