/*
 * Shows one photo twice: it fills the background and also sits inside a frame laid over it. A
 * horizontal strip of thumbnails lets the user swap the frame. The frame array and the chosen
 * index live in the PipFrameManager singleton, so showFrame, the adapter and any later visit to
 * this screen read the same state. Back finishes the screen only after AdManager reports its
 * interstitial dismissed.
 */
package app.pip;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cylatro.iphoneselficamera.R;
import app.norrelia.AdManager;
import app.pipframe.PipFrameManager;

import com.bumptech.glide.Glide;

/**
 * Picture in picture: the photo in "imageUri" fills the background and shows again inside the
 * chosen frame. The thumbnails switch the frame; done asks whether to save.
 */
public class Activitypipimage extends AppCompatActivity {

    public RecyclerView Rvthumbnails;
    public FrameLayout flPip;
    public ImageView frameView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pip);
        new Activitypipimage_ViewBinding(this, getWindow().getDecorView());
        // The launching intent must carry imageUri as a string. One parsed Uri feeds both image
        // views, so the background and the inset always show the same photo.
        Uri imageUri = Uri.parse(getIntent().getStringExtra("imageUri"));
        Glide.with(this).load(imageUri).into((ImageView) findViewById(R.id.pipBackground));
        Glide.with(this).load(imageUri).into((ImageView) findViewById(R.id.pipInner));
        frameView = findViewById(R.id.pipFrame);
        // Restores the last chosen frame. A new manager's selectedFrame is 0, so a first visit
        // shows frames[0].
        showFrame(PipFrameManager.getInstance().selectedFrame);
        Rvthumbnails.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        Rvthumbnails.setAdapter(new FrameAdapter());
    }

    /**
     * Stores the index before drawing it, so the singleton and the shown frame agree. index must
     * lie in 0 to frames.length - 1, or the array lookup throws.
     */
    public void showFrame(int index) {
        PipFrameManager.getInstance().selectedFrame = index;
        frameView.setImageResource(PipFrameManager.getInstance().frames[index]);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the screen closes only when onDismissed runs.
        AdManager.getInstance().showInterstitialOnBack(this, new AdManager.AdDismissCallback() {
            @Override
            public void onDismissed() {
                finish();
            }
        });
    }

    /**
     * One thumbnail per frame; a tap puts that frame on the picture.
     */
    public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameHolder> {

        @Override
        public FrameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FrameHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_sketch, parent, false));
        }

        @Override
        public void onBindViewHolder(FrameHolder holder, final int position) {
            holder.thumbnail.setImageResource(PipFrameManager.getInstance().frames[position]);
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is fixed at bind time. As long as frames is not replaced, it still
                    // names the tapped frame.
                    showFrame(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // One row per frame, so row positions double as frame indexes.
            return PipFrameManager.getInstance().frames.length;
        }

        public class FrameHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;

            public FrameHolder(View view) {
                super(view);
                thumbnail = view.findViewById(R.id.imgShape);
            }
        }
    }
}
