/*
 * Click handler for one grid card that opens the share screen for that card's image path.
 */
package app.bratetia.blureffect.listeners;

import android.content.Intent;
import android.view.View;

import app.bratetia.blureffect.bluMyCreationActivity;
import app.bratetia.blureffect.bluShareActivity;

public class ShareClickListener implements View.OnClickListener {
    public final ImageGridAdapter owner;
    public final int position;

    public ShareClickListener(ImageGridAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The adapter's listener must be a SelectionHandler, or this cast throws. The path comes
        // from that handler's activity array at click time and not from the adapter's copy, using
        // the position captured at bind.
        bluMyCreationActivity.SelectionHandler listener = (bluMyCreationActivity.SelectionHandler) owner.listener;
        String imagePath = listener.activity.imagePaths[position];

        Intent intent = new Intent(listener.activity, bluShareActivity.class);
        // The share screen receives the path under the same imageSaveLocation key that the
        // finished-work screen uses.
        intent.putExtra("imageSaveLocation", imagePath);
        listener.activity.startActivity(intent);
    }
}
