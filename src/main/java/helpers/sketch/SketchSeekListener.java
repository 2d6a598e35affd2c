/*
 * Re-runs the sketch filter when the user lets go of the strength seek bar. The activity's
 * selected style index and the bar's final progress go to sketchFilter.applyFilter, and the new
 * bitmap replaces the one in targetImage. Dragging itself does nothing, so each release costs
 * exactly one full filter pass.
 */
package helpers.sketch;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import app.zennonex.ActivitySketch;

/**
 * When the seek bar is let go, the chosen style is applied again at the new strength. The
 * progress bar shows while that runs.
 */
public class SketchSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ActivitySketch activity;
    public final ProgressBar progressBar;

    public SketchSeekListener(ActivitySketch activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        // Shown here and hidden only inside the posted task, after the new bitmap has been set.
        progressBar.setVisibility(View.VISIBLE);
        // Posted, so the progress bar is drawn before the work starts.
        seekBar.post(new Runnable() {
            @Override
            public void run() {
                activity.targetImage.setImageBitmap(activity.sketchFilter.applyFilter(activity.selectedIndex, seekBar.getProgress()));
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
