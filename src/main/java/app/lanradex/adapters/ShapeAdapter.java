/*
 * RecyclerView adapter for the shape thumbnails of the category held in
 * bluLanraDexActivity.selectedCategory. Rows read static arrays on that activity. While the touch
 * view is active, the row whose position equals its itemIndex is drawn with a hover overlay.
 * ShapeClickListener calls notifyDataSetChanged after a new choice, so the overlay moves to the
 * tapped row.
 */
package app.lanradex.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.bratetia.blureffect.lanradex.activity.bluLanraDexActivity;
import app.bratetia.blureffect.lanradex.activity.bluTouchImageView;
import app.cylatro.iphoneselficamera.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ShapeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.shape_blur_shape_item, parent, false);
        return new ShapeAdapter.ShapeHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ShapeAdapter.ShapeHolder shapeHolder = (ShapeAdapter.ShapeHolder) holder;

        // Thumbnails are indexed first by category and then by row; for example, selectedCategory
        // 1 and position 3 load shapeThumbs[1][3].
        Glide.with(context)
                .load(bluLanraDexActivity.shapeThumbs[bluLanraDexActivity.selectedCategory][position])
                .apply(new RequestOptions().fitCenter())
                .into((shapeHolder).button);

        (shapeHolder).button.setOnClickListener(new ShapeClickListener(this, position));
        final bluTouchImageView imageView = bluLanraDexActivity.imageView;
        // Only the selected shape gets the overlay. After a category switch itemIndex is -1, so no
        // row matches.
        if (imageView.isActive && imageView.itemIndex == position) {
            // In a LayerDrawable later layers draw on top, so hover1 covers the thumbnail. The
            // thumbnail load is cleared first so that it cannot land over the overlay later.
            Glide.with(context).clear(shapeHolder.button);
            Resources resource = context.getResources();
            (shapeHolder).button.setImageDrawable(new LayerDrawable(new Drawable[]{
                    resource.getDrawable(bluLanraDexActivity.shapeThumbs[bluLanraDexActivity.selectedCategory][position], null),
                    resource.getDrawable(R.drawable.hover1, null)
            }));
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows shapeIcons for the current category, so shapeThumbs for that
        // category needs at least as many entries.
        return bluLanraDexActivity.shapeIcons[bluLanraDexActivity.selectedCategory].length;
    }

    /**
     * Holds the row's ImageButton, found by id once when the holder is created.
     */
    public class ShapeHolder extends RecyclerView.ViewHolder {
        public ImageButton button;

        public ShapeHolder(View item) {
            super(item);
            button = item.findViewById(R.id.shapeItem);
        }
    }

    /**
     * Only the context is kept; the RecyclerView argument is ignored.
     */
    public ShapeAdapter(Context context, RecyclerView view) {
        this.context = context;
    }
}
