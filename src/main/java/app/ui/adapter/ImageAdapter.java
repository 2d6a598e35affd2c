/*
 * Binds a list of MediaItem entries to list cells. Each cell loads its path with Glide, shows a
 * check mark and 10-pixel padding when the item is selected, and opens the picture on tap through
 * ImageClickListener. That listener reads the path at the bound position from this same items
 * list.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.cylatro.iphoneselficamera.R;
import app.model.MediaItem;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<MediaItem> items;

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout check;
        public RelativeLayout itemRoot;
        public ImageView thumb;

        public ImageViewHolder(View view) {
            super(view);

            // Views are looked up once here and reused on every bind of this holder.
            this.thumb = view.findViewById(R.id.iv_img);
            this.check = view.findViewById(R.id.rl_check);
            this.itemRoot = view.findViewById(R.id.cv_item);

        }
    }

    public ImageAdapter(ArrayList<MediaItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.select_list_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageViewHolder photoViewHolder = (ImageViewHolder) holder;
        Glide.with(this.context).load(this.items.get(position).path).into(photoViewHolder.thumb);
        // Both branches set visibility and padding, because a recycled holder keeps whatever state
        // a previous item left on it.
        if (this.items.get(position).selected) {
            photoViewHolder.itemRoot.setPadding(10, 10, 10, 10);
            photoViewHolder.check.setVisibility(View.VISIBLE);
            this.items.get(position).selected = true;
        } else {
            photoViewHolder.check.setVisibility(View.GONE);
            photoViewHolder.itemRoot.setPadding(0, 0, 0, 0);
            this.items.get(position).selected = false;
        }
        // A new listener on each bind captures the current position, so a recycled holder never
        // keeps an older item's position.
        photoViewHolder.itemView.setOnClickListener(new ImageClickListener(this, position));
    }
}
