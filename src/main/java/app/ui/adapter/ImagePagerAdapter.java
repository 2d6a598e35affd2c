/*
 * Supplies ViewPager pages, one per PhotoItem. Each page inflates custom_layout and loads the
 * item's path into its ImageView with Glide, and destroyItem removes the same view that
 * instantiateItem added.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.cylatro.iphoneselficamera.R;

import app.cylatro.callbacks.media.PhotoItem;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    /**
     * The constructor replaces this empty list with the caller's list itself, not a copy.
     */
    public List<PhotoItem> pages = new ArrayList<>();
    public Context context;

    public ImagePagerAdapter(Context context, List<PhotoItem> items) {
        this.context = context;
        this.pages = items;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object page) {
        ((ViewPager) container).removeView((View) page);
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent, so the page is attached only by the addView below, at index 0.
        View page = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_layout, null);
        Glide.with(this.context).load(this.pages.get(position).path).into((ImageView) page.findViewById(R.id.imageView));
        ((ViewPager) container).addView(page, 0);
        // The view itself is the page key, and isViewFromObject compares keys by identity.
        return page;
    }

    @Override
    public boolean isViewFromObject(View view, Object page) {
        return view == page;
    }
}
