/*
 * Stand-in for androidx.cardview's CardView (not served outside Google's repository): a frame with
 * a rounded, raised background.
 */
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fixed white, 8 dp corners and 4 dp elevation in this stub; the real CardView reads
        // cardBackgroundColor, cardCornerRadius and cardElevation from attrs.
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        setBackground(background);
        setElevation(4 * context.getResources().getDisplayMetrics().density);
    }
}
