/*
 * Handles the rename dialog's confirm button. It checks that a name was typed, then renames the
 * file behind the current pager item, and if a plain rename fails it copies the file and deletes
 * the source. On success the PhotoItem takes the new path, the old MediaStore row is deleted and
 * the new file is scanned. On failure a toast reports it.
 */
package app.cylatro.callbacks;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.cylatro.callbacks.media.FileUtils;
import app.cylatro.callbacks.media.MediaStoreUtils;
import app.cylatro.callbacks.media.PhotoItem;
import app.cylatro.callbacks.media.errors.FileDeleteException;
import app.cylatro.iphoneselficamera.GalleryappActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class RenameFileListener implements View.OnClickListener {
    public final GalleryappActivity activity;
    public final EditText nameInput;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {

        // An empty name leaves the dialog open and returns focus to the input so a name can be
        // typed.
        if (TextUtils.isEmpty(this.nameInput.getText().toString())) {
            Toast.makeText(this.activity, "Enter file name!", Toast.LENGTH_SHORT).show();
            this.nameInput.requestFocus();
            return;
        }

        this.dialog.dismiss();
        GalleryappActivity activity = this.activity;
        PhotoItem photoItem = this.activity.photos.get(activity.pager.getCurrentItem());
        String newName = this.nameInput.getText().toString();

        File source = null;
        File destination = null;
        boolean result = false;
        try {
            // Rename file
            source = new File(photoItem.path);
            destination = new File(FileUtils.getRenamedPath(photoItem.path, newName));
            // File.renameTo returns false instead of throwing when it cannot move the file, for
            // example across storage volumes, and that sends control to the copy fallback.
            result = source.renameTo(destination);

            // Try to move file
            if (!result) {
                boolean isCopied;
                try {
                    InputStream in = new FileInputStream(source);
                    boolean copied;
                    try {
                        // The finally block closes the stream even when the copy throws. An
                        // IOException from opening, copying or closing the stream counts as not
                        // copied.
                        copied = FileUtils.copyToFile(in, destination);
                    } finally {
                        in.close();
                    }
                    isCopied = copied;
                } catch (IOException ignored) {
                    isCopied = false;
                }
                if (isCopied) {
                    try {
                        // result becomes true only after the source is removed. If deleteFile
                        // throws, result stays false and the copy stays at the destination.
                        FileUtils.deleteFile(activity, source);
                        result = true;
                    } catch (FileDeleteException ignored) {
                    }
                }
            }
        } catch (Exception ex) {
            // Any other exception, such as one thrown while building the paths, is printed and
            // treated as a failed rename.
            ex.printStackTrace();
            result = false;
        }
        if (result) {
            // The file has moved, so the item takes its new path even if a media step throws.
            photoItem.path = destination.getAbsolutePath();
            try {
                // Removes the MediaStore entry whose _data column equals the old path, then asks
                // the media scanner to index the new file. Failures here are swallowed because the
                // move has already succeeded.
                activity.getContentResolver()
                        .delete(MediaStoreUtils.contentUri, "_data=?", new String[]{source.getPath()});

                String[] paths = new String[]{destination.getAbsolutePath()};
                MediaScannerConnection.scanFile(activity.getApplicationContext(), paths, null, null);

            } catch (Exception ex) {
            }
        }
        // RESULT_OK is set whether or not the rename worked.
        this.activity.setResult(Activity.RESULT_OK);
        // A failed rename is reported with a short toast; a successful one shows none.
        if (!result) {
            Toast.makeText(this.activity, "Unable to rename this file", Toast.LENGTH_SHORT).show();
        }
    }

    public RenameFileListener(GalleryappActivity activity, EditText nameInput, AlertDialog dialog) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }
}
