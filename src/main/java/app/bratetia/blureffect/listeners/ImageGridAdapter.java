/*
 * Shows an array of image URI strings as a RecyclerView grid, with one card per entry. Each bound
 * card gets a ShareClickListener that carries this adapter and the item position. That listener
 * later reads this adapter's listener field to open the share screen for the chosen image.
 */
package app.bratetia.blureffect.listeners;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.cylatro.iphoneselficamera.R;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageViewHolder> {
    public Context context;
    public String[] imagePaths;
    public ImageSelectionListener listener;

    public ImageGridAdapter(Activity activity,String[] imagePaths, ImageSelectionListener listener) {
        this.imagePaths = imagePaths;
        this.context = activity;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null array is treated as an empty grid instead of throwing.
        return imagePaths != null ? imagePaths.length : 0;
    }



    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_image, null);
        return new ImageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder imageViewHolder, int position) {
        try {
            // Each entry must be a parseable URI string. A failure on one item is printed and
            // leaves that card without an image or click handler; the rest of the grid still
            // binds.
            Uri uri = Uri.parse(imagePaths[position]);
            imageViewHolder.imageView.setImageURI(uri);
            // A new listener is set on every bind, so a recycled card always opens the image at
            // its current position and never the one it showed before.
            imageViewHolder.cardView.setOnClickListener(new ShareClickListener(this, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView imageView;

        /**
         * The item layout must contain views with the ids grid_image and cardMain, or these fields
         * stay null and binding fails for that card.
         */
        public ImageViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.grid_image);
            this.cardView = view.findViewById(R.id.cardMain);
        }
    }

    public interface ImageSelectionListener {
    }
}
