/*
 * Click handler for one thumbnail of ActivitySketch's adapter: it reaches the activity through the
 * adapter inflater's context and starts a new SketchTask with the style number as a string.
 */
package helpers.sketch;

import android.view.View;

import app.zennonex.ActivitySketch;

/**
 * A style thumbnail: applies that style, numbered from 1, at full strength.
 */
public class ThumbnailClickListener implements View.OnClickListener {
    public final ActivitySketch.ThumbnailAdapter adapter;
    public final int position;

    public ThumbnailClickListener(ActivitySketch.ThumbnailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ActivitySketch activity = (ActivitySketch) adapter.inflater.getContext();
        // SketchTask reads its argument as a String[], so the array is passed as it is.
        activity.new SketchTask().execute((Object[]) new String[]{String.valueOf(position + 1)});
    }
}
