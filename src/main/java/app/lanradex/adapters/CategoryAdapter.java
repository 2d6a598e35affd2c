/*
 * RecyclerView adapter for the category buttons on the shape blur screen. Each row inflates an
 * ImageButton, loads its icon with Glide and attaches a CategoryClickListener for its position.
 * The row that matches the touch view's categoryIndex is reloaded with its selected icon.
 */
package app.lanradex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.bratetia.blureffect.lanradex.activity.bluLanraDexActivity;
import app.cylatro.iphoneselficamera.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Lists shape categories straight from static arrays on bluLanraDexActivity. Those arrays must be
 * filled before the list is first bound.
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View root = layoutInflater.inflate(R.layout.shape_blur_category_item, parent, false);
        return new CategoryHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final CategoryHolder categoryHolder = (CategoryHolder) holder;
        Glide.with(context)
                .load(bluLanraDexActivity.categoryIcons[position])
                .apply(new RequestOptions().fitCenter())
                .into((categoryHolder).button);
        // A new listener is set on every bind, so a recycled row always reports its current
        // position.
        categoryHolder.button.setOnClickListener(new CategoryClickListener(this, position));
        // Category indexes run in reverse of positions. With two categories, position 0 is
        // highlighted when categoryIndex is 1, and position 1 when it is 0. The second Glide
        // request on the same button replaces the first, so the selected icon is the one shown.
        if (bluLanraDexActivity.imageView.categoryIndex == 1 - position) {
            Glide.with(context)
                    .load(
                            bluLanraDexActivity.categoryIconsSelected[position]
                    ).apply(new RequestOptions()
                    .fitCenter()).into((categoryHolder).button);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from categoryIcons alone, so categoryIconsSelected must be at least as
        // long.
        return bluLanraDexActivity.categoryIcons.length;
    }

    /**
     * Holds the row's ImageButton, which is looked up by id once when the holder is created.
     */
    public class CategoryHolder extends RecyclerView.ViewHolder {
        public ImageButton button;

        public CategoryHolder(@NonNull View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.categoryItem);
        }
    }

    /**
     * The RecyclerView argument is not stored.
     */
    public CategoryAdapter(Context context, RecyclerView view) {
        this.context = context;
    }
}
