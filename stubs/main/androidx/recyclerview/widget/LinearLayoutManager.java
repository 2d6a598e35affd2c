/*
 * Stand-in for androidx.recyclerview's LinearLayoutManager (not served outside Google's
 * repository): the orientation and ordering settings that the RecyclerView stand-in lays out by.
 */
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    final int orientation;
    final boolean reverseLayout;
    boolean stackFromEnd;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // Any orientation value is kept in this stub; the real setOrientation throws
        // IllegalArgumentException for values other than HORIZONTAL and VERTICAL.
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    public void setStackFromEnd(boolean stackFromEnd) {
        this.stackFromEnd = stackFromEnd;
    }
}
