/*
 * Feeds a RecyclerView one thumbnail per camera filter. Each row shows the drawable from thumbIds
 * at the same index and gets an EffectClickListener for its position. The item count is a fixed 21
 * whenever a filters array is present, and 0 when it is null. EffectClickListener casts the
 * listener field to the camera screen's EffectSelectListener, so that field has to be set before
 * any row is tapped.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.cylatro.iphoneselficamera.R;

import com.otaliastudios.cameraview.filter.Filters;

public class EffectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Filters[] filters;
    public EffectAdapter.EffectListener listener;
    public Context context;

    /**
     * Thumbnails by position, 21 entries, so positions 0 to 20 each have an image.
     */
    public int[] thumbIds = new int[]{R.drawable.a1, R.drawable.a3, R.drawable.a4, R.drawable.a5, R.drawable.a6, R.drawable.a7,
            R.drawable.a8, R.drawable.a9, R.drawable.a10, R.drawable.a11,R.drawable.a12, R.drawable.a13, R.drawable.a14, R.drawable.a15,R.drawable.a16,R.drawable.a17, R.drawable.a18,
            R.drawable.a19,R.drawable.a20,R.drawable.a21,R.drawable.a22};

    public interface EffectListener {
    }

    public EffectAdapter(Context context, Filters[] filters) {
        this.filters = filters;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.effect_item_layout, viewGroup, false);
        RecyclerView.ViewHolder holder = new EffectAdapter.EffectViewHolder(view);
        ((EffectAdapter.EffectViewHolder) holder).thumbImage = view.findViewById(R.id.effect_thumb_image);
        ((EffectAdapter.EffectViewHolder) holder).root = view.findViewById(R.id.effect_root);
        ((EffectAdapter.EffectViewHolder) holder).panel = view.findViewById(R.id.effect_img_panel);
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EffectAdapter.EffectViewHolder effectHolder = (EffectViewHolder) holder;
        Filters bean = filters[position];

        effectHolder.thumbImage.setImageResource(thumbIds[position]);
        effectHolder.root.setOnClickListener(new EffectClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null filters array hides the list; otherwise the count is the fixed 21, matching the
        // length of thumbIds.
        return filters == null ? 0 : 21;
    }

    @Override
    public int getItemViewType(int position) {

        int itemType;
        // Position 1 reports type -1 and all others 0, but onCreateViewHolder inflates the same
        // layout for every type.
        if (position == 1) {
            itemType = -1;
        } else {
            itemType = 0;
        }
        return itemType;
    }

    public class EffectViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout root;
        public ImageView thumbImage;
        public FrameLayout panel;

        public EffectViewHolder(View v) {
            super(v);
        }

    }
}
