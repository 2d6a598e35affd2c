package app.cylatro.callbacks;

import android.view.View;

import app.cylatro.iphoneselficamera.GalleryappActivity;

/**
 * Same behaviour as DismissDialogListener, and only the dialog is kept.
 */
public class CancelDialogListener implements View.OnClickListener {
    public final d.b.c.g_2 dialog;

    public CancelDialogListener(GalleryappActivity activity, d.b.c.g_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        this.dialog.dismiss();
    }
}
