/*
 * Click listener whose only action is to close the AlertDialog it was built with; the activity
 * passed to the constructor is not kept.
 */
package app.cylatro.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.cylatro.iphoneselficamera.GalleryappActivity;

public class DismissDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogListener(GalleryappActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        this.dialog.dismiss();
    }
}
