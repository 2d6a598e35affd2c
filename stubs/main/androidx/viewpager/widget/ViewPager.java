/*
 * Stand-in for androidx.viewpager's ViewPager (not served outside Google's repository). It shows
 * one page of its adapter at a time, full size, and a horizontal swipe moves to the next or the
 * previous page. Only the current page is kept instantiated.
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {

    public interface OnPageChangeListener {
        default void onPageSelected(int position) {
        }
    }

    private PagerAdapter adapter;
    private int currentItem;
    private int shownPosition = -1;
    private Object shownObject;
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private float downX;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    /**
     * ViewPager resets to page 0 when an adapter replaces another, and it accepts null; this keeps
     * currentItem, and a null adapter throws.
     */
    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.observers.remove(this);
            dropShown();
        }
        this.adapter = adapter;
        adapter.observers.add(this);
        populate();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        currentItem = item;
        populate();
    }

    private void dropShown() {
        if (shownObject != null) {
            adapter.destroyItem(this, shownPosition, shownObject);
            shownObject = null;
            shownPosition = -1;
        }
    }

    // Shows the current page again, after a move or a change of the adapter's data.
    void populate() {
        // This fires onPageSelected on every populate, even for an unchanged page or a newly set
        // adapter, where ViewPager fires it only when the page changes. Neighbouring pages are
        // never kept.
        dropShown();
        int count = adapter.getCount();
        if (count == 0) {
            currentItem = 0;
            return;
        }
        currentItem = Math.max(0, Math.min(currentItem, count - 1));
        shownObject = adapter.instantiateItem(this, currentItem);
        shownPosition = currentItem;
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(currentItem);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            // The page turns on release by distance alone, where ViewPager also uses fling
            // velocity and drags the page with the finger.
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop && adapter != null) {
                    int next = currentItem + (dx < 0 ? 1 : -1);
                    if (next >= 0 && next < adapter.getCount()) {
                        setCurrentItem(next);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }
}
