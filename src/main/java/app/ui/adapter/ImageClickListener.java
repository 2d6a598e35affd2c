/*
 * Opens the gallery screen for a tapped image once the interstitial that AdManager shows on click
 * is dismissed. It passes the image's folder name, folder path and file name as extras.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.norrelia.AdManager;
import app.cylatro.iphoneselficamera.GalleryappActivity;

import java.io.File;

public class ImageClickListener implements View.OnClickListener {

    // variables
    public final ImageAdapter adapter;
    public final int position;

    public ImageClickListener(final ImageAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AdManager.getInstance().showInterstitialOnClick((Activity) adapter.context, new AdManager.AdDismissCallback() {
            @Override
            public void onDismissed() {
                // For /sdcard/DCIM/a.jpg the extras are path DCIM, dir /sdcard/DCIM and name
                // a.jpg; the adapter's context must be an Activity for the cast above.
                File image = new File(adapter.items.get(position).path);
                Intent intent = new Intent(adapter.context, GalleryappActivity.class);

                intent.putExtra("path", image.getParentFile().getName());
                intent.putExtra("dir", image.getParentFile().toString());
                intent.putExtra("name", image.getName());

                adapter.context.startActivity(intent);
            }
        });
    }
}
