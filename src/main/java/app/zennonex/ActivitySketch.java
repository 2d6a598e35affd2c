/*
 * Turns a stored bitmap into sketch styles. onCreate gathers every asset whose name contains
 * "sketch", sorts the names and decodes each into the shared SketchStore as thumbnails. It then
 * shows the store's bitmap filtered at style index 0 and full strength. The thumbnails fill a
 * horizontal list, and the back, done, thumbnail and seek bar listeners each get this activity or
 * the adapter. SketchTask reapplies the filter for a new style off the main thread, with a loading
 * indicator around it.
 */
package app.zennonex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cylatro.iphoneselficamera.R;

import app.norrelia.AdManager;
import app.norrelia.NativeAdManager;
import helpers.sketch.SketchBackListener;
import helpers.sketch.SketchDoneListener;
import helpers.sketch.SketchSeekListener;
import helpers.sketch.SketchStore;
import helpers.sketch.ThumbnailClickListener;

import imaging.filter.sketch.SketchFilter;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

public class ActivitySketch extends AppCompatActivity {

    public SketchFilter sketchFilter;

    public ImageView targetImage, backButton;
    public SeekBar seekBar;
    public int selectedIndex = 0;
    public int maxValue = 100;
    public ImageView doneButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sketch_layout);

        SketchStore instance = SketchStore.getInstance();

        // SketchStore is shared, so the names are cleared before each refill. Without this, a
        // second launch would list every sketch asset twice.
        try {
            instance.imageNames.clear();
            String[] list = ActivitySketch.this.getAssets().list("");
            for (int i = 0; i < list.length; i++) {
                // The match is case-sensitive and can fall anywhere in the name.
                if (list[i].contains("sketch")) {
                    instance.imageNames.add(list[i]);
                }

            }


            // Names sort as plain strings, so "sketch10" comes before "sketch2". The array built
            // next follows this order, with index i holding the image for name i.
            Collections.sort(instance.imageNames);


            instance.drawables = new Drawable[instance.imageNames.size()];

            for (int i = 0; i < instance.imageNames.size(); i++) {
                // If opening or reading one asset throws, the loop stops. The entries after it
                // stay null, and the adapter shows them as empty thumbnails.
                InputStream inputStream = ActivitySketch.this.getAssets().open(instance.imageNames.get(i));
                instance.drawables[i] = Drawable.createFromStream(inputStream, null);
                inputStream.close();

            }
        } catch (IOException e) {
            try {
                e.printStackTrace();
            } catch (Exception unused2) {

            }
        }


        Bitmap bitmap = SketchStore.getInstance().bitmap;

        targetImage = findViewById(R.id.iv_target);

        doneButton = findViewById(R.id.imgdone);

        backButton = findViewById(R.id.Imgback);

        backButton.setOnClickListener(new SketchBackListener(this));

        targetImage.setImageBitmap(bitmap);

        SketchFilter.SketchFilterContext filterContext = new SketchFilter.SketchFilterContext(this, bitmap);

        sketchFilter = new SketchFilter(filterContext, null);


        seekBar = findViewById(R.id.simpleSeekBar);

        ProgressBar progressBar = findViewById(R.id.pb);

        // Setting the max before the progress keeps the progress from being clamped to the
        // previous max.
        seekBar.setMax(maxValue);
        seekBar.setProgress(maxValue);

        // The first preview is built on the main thread, at style index 0 and full strength to
        // match the seek bar.
        this.targetImage.setImageBitmap(this.sketchFilter.applyFilter(selectedIndex, maxValue));


        RecyclerView recyclerView = findViewById(R.id.Rvthumbnails);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);


        recyclerView.setAdapter(new ThumbnailAdapter(this, SketchStore.getInstance().drawables));

        doneButton.setOnClickListener(new SketchDoneListener(this));

        seekBar.setOnSeekBarChangeListener(new SketchSeekListener(this, progressBar));

        FrameLayout frameLayout = findViewById(R.id.Admob_Native_Frame_two);
        NativeAdManager.getInstance().loadSmallNativeAd1(this, frameLayout);


    }

    @Override
    public void onBackPressed() {
        // The screen closes only after the interstitial callback runs.
        AdManager.getInstance().showInterstitialOnBack(this, new AdManager.AdDismissCallback() {
            @Override
            public void onDismissed() {
                finish();
            }
        });
    }

    /**
     * The first string argument is a 1-based style number. For example, "3" selects index 2. A
     * value that is not a number throws before selectedIndex changes, and the exception is
     * swallowed. Switching styles resets the seek bar to full strength; the sketch is made in the
     * background and shown on the main thread.
     */
    public class SketchTask extends AsyncTask {
        public SketchTask() {
        }

        @Override
        @SuppressLint("WrongThread")
        public Object doInBackground(Object[] args) {
            // The task expects string arguments. Any other argument, a missing one or a filter
            // failure is caught and yields null.
            String[] params = (String[]) args;
            try {
                int styleNumber = Integer.parseInt(params[0]);
                // selectedIndex changes before the filter runs, so it already holds the new style
                // even if filtering then fails.
                selectedIndex = styleNumber - 1;
                seekBar.setMax(maxValue);
                seekBar.setProgress(maxValue);
                return sketchFilter.applyFilter(styleNumber - 1, maxValue);
            } catch (Exception unused) {
                return null;
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the background work starts.
            SketchStore.getInstance().showLoading(ActivitySketch.this);

        }

        @Override
        public void onPostExecute(Object sketch) {
            // The new sketch, or null when the style number was not a number.
            super.onPostExecute(sketch);
            if (sketch != null) {
                targetImage.setImageBitmap((Bitmap) sketch);
            }
            try {
                // The loading indicator is closed whether or not a sketch came back.
                SketchStore.getInstance().finishLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows one thumbnail per decoded drawable, in sorted asset-name order.
     */
    public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder> {
        public Drawable[] drawables;
        public LayoutInflater inflater;

        @Override
        public int getItemCount() {
            return drawables.length;
        }

        public ThumbnailAdapter(Context context, Drawable[] drawables) {
            inflater = LayoutInflater.from(context);
            this.drawables = drawables;
        }

        @Override
        public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ThumbnailHolder(inflater.inflate(R.layout.listitem_sketch, parent, false));
        }

        @Override
        public void onBindViewHolder(ThumbnailHolder holder, int position) {
            holder.thumbnail.setImageDrawable(drawables[position]);
            // A new listener per bind carries the adapter and the current position, so recycled
            // rows report the position they now show.
            holder.thumbnail.setOnClickListener(new ThumbnailClickListener(this, position));
        }


        public class ThumbnailHolder extends RecyclerView.ViewHolder {

            public ImageView thumbnail;

            public ThumbnailHolder(View view) {
                super(view);

                this.thumbnail = view.findViewById(R.id.imgShape);
            }
        }
    }

}
