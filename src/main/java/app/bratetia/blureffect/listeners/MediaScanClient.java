/*
 * Media scanner client that asks for one file to be scanned once the connection is up and
 * disconnects when that file's scan completes. The scanner field must be set before connecting.
 */
package app.bratetia.blureffect.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {

    public String filePath;
    public MediaScannerConnection scanner;

    public MediaScanClient(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void onMediaScannerConnected() {
        scanner.scanFile(filePath, null);
    }

    @Override
    public void onScanCompleted(String srcPath, Uri uri) {
        // Completions for other paths are ignored, so the connection closes only on a match with
        // the requested path.
        if (srcPath.equals(filePath))
            scanner.disconnect();
    }
}
