package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.cylatro.iphoneselficamera.R;

import app.media.PhotoItem;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends d.a0.a.a {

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
    public void a(ViewGroup viewGroup, int i, Object obj) {
        ((ViewPager) viewGroup).removeView((View) obj);
    }

    @Override
    public int c() {
        return this.pages.size();
    }

    @Override
    public Object e(ViewGroup viewGroup, int i) {
        // Inflated with no parent; the addView below attaches it.
        View inflate = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.custom_layout, null);
        g.d.a.b.f(this.context).p(this.pages.get(i).path).E((ImageView) inflate.findViewById(R.id.imageView));
        ((ViewPager) viewGroup).addView(inflate, 0);
        // The view itself is the page key, and f compares keys by identity.
        return inflate;
    }

    @Override
    public boolean f(View view, Object obj) {
        return view == obj;
    }
}
