/*
 * Stand-in for androidx.recyclerview's RecyclerView (not served outside Google's repository). A
 * scrolling row or column that creates and binds one holder per adapter position, in the layout
 * manager's orientation and order, and rebuilds or rebinds when the adapter says its data changed.
 * It keeps every holder instead of recycling them, which is enough for the app's short lists.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {

    private LayoutManager layoutManager;
    private Adapter adapter;
    private FrameLayout scroller;
    private LinearLayout content;
    private final List<ViewHolder> holders = new ArrayList<>();

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        rebuild();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.observers.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.observers.add(this);
        }
        rebuild();
    }

    /**
     * Empty in this stub, so the flag is dropped; the real RecyclerView keeps it to skip relayout
     * when adapter contents change.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void scrollToPosition(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                if (position < 0 || position >= holders.size()) {
                    return;
                }
                View item = holders.get(position).itemView;
                scroller.scrollTo(item.getLeft(), item.getTop());
            }
        });
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        holders.clear();
        if (adapter == null || layoutManager == null) {
            return;
        }
        // Only LinearLayoutManager works in this stub; any other manager fails this cast, while
        // the real RecyclerView lays out through the manager's own methods.
        LinearLayoutManager linear = (LinearLayoutManager) layoutManager;
        boolean horizontal = linear.orientation == LinearLayoutManager.HORIZONTAL;
        scroller = horizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        content = new LinearLayout(getContext());
        content.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        // Items are placed from the end when exactly one of reverse layout and stack-from-end is on.
        final boolean fromEnd = linear.reverseLayout ^ linear.stackFromEnd;
        int along = fromEnd ? (horizontal ? Gravity.END : Gravity.BOTTOM) : (horizontal ? Gravity.START : Gravity.TOP);
        content.setGravity(along | (horizontal ? Gravity.CENTER_VERTICAL : Gravity.CENTER_HORIZONTAL));
        if (horizontal) {
            ((HorizontalScrollView) scroller).setFillViewport(true);
            scroller.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        } else {
            ((ScrollView) scroller).setFillViewport(true);
            scroller.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int count = adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            holders.add(holder);
        }
        // With reverse layout the first position sits at the end of the row.
        for (int i = 0; i < count; i++) {
            ViewHolder holder = holders.get(linear.reverseLayout ? count - 1 - i : i);
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params == null) {
                content.addView(holder.itemView);
            } else {
                content.addView(holder.itemView, params);
            }
        }
        if (fromEnd) {
            post(new Runnable() {
                @Override
                public void run() {
                    scroller.scrollTo(content.getWidth(), content.getHeight());
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    void rebind(int start, int count) {
        // Rebinds at once in this stub; the real RecyclerView marks the items changed and rebinds
        // them in its next layout pass.
        for (int position = Math.max(0, start); position < start + count && position < holders.size(); position++) {
            adapter.onBindViewHolder(holders.get(position), position);
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<>(observers)) {
                view.rebuild();
            }
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            for (RecyclerView view : new ArrayList<>(observers)) {
                view.rebind(positionStart, itemCount);
            }
        }
    }
}
