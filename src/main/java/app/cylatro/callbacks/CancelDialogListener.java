/*
 * Click listener that only dismisses the AlertDialog handed to its constructor; the
 * GalleryappActivity argument is accepted but never stored or used.
 */
package app.cylatro.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.cylatro.iphoneselficamera.GalleryappActivity;

public class CancelDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CancelDialogListener(GalleryappActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        this.dialog.dismiss();
    }
}
