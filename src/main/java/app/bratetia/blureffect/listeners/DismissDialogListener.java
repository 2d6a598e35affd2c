/*
 * Dialog button handler that only dismisses the dialog, whichever button index was pressed.
 */
package app.bratetia.blureffect.listeners;

import android.content.DialogInterface;

import app.bratetia.blureffect.bluMainActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(bluMainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
