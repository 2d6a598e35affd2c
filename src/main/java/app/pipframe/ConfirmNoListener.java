/*
 * Handles NO on the save question by dismissing the dialog and nothing more. The activity it keeps
 * is never read, so the composed picture stays on screen unsaved.
 */
package app.pipframe;

import android.content.DialogInterface;

import app.pip.Activitypipimage;

/**
 * NO of the save question: the screen stays as it is.
 */
public class ConfirmNoListener implements DialogInterface.OnClickListener {
    public final Activitypipimage activity;

    public ConfirmNoListener(Activitypipimage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
