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

    public List<PhotoItem> pages = new ArrayList<>();
    public Context context;

    public ImagePagerAdapter(Context context, List<PhotoItem> items) {
        this.context = context;
        this.pages = items;
    }

    /**
     * The container must be a ViewPager; this removes the page view that was passed as the key.
     */
    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        ((ViewPager) viewGroup).removeView((View) obj);
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        // Inflated with no parent; the addView below attaches it.
        View inflate = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.custom_layout, null);
        Glide.with(this.context).load(this.pages.get(i).path).into((ImageView) inflate.findViewById(R.id.imageView));
        ((ViewPager) viewGroup).addView(inflate, 0);
        // The view itself is the page key, and isViewFromObject compares keys by identity.
        return inflate;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
