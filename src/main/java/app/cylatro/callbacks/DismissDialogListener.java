package app.cylatro.callbacks;

import android.view.View;

import app.cylatro.iphoneselficamera.GalleryappActivity;

/**
 * Keeps only the dialog, and dismisses it on any click.
 */
public class DismissDialogListener implements View.OnClickListener {
    public final d.b.c.g_2 dialog;

    public DismissDialogListener(GalleryappActivity activity, d.b.c.g_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        this.dialog.dismiss();
    }
}
