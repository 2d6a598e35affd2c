/*
 * Stand-in for androidx.viewpager's PagerAdapter (not served outside Google's repository): the
 * members the app's adapter overrides and calls.
 */
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class PagerAdapter {
    final List<ViewPager> observers = new ArrayList<>();

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract boolean isViewFromObject(View view, Object object);

    /**
     * Each registered pager here destroys and re-creates its shown page, where ViewPager first
     * asks getItemPosition whether to keep it.
     */
    public void notifyDataSetChanged() {
        for (ViewPager pager : new ArrayList<>(observers)) {
            pager.populate();
        }
    }
}
