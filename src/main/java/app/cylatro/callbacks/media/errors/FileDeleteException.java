/*
 * A checked exception whose message gives only the file's name, not its folder.
 */
package app.cylatro.callbacks.media.errors;

import java.io.File;

public class FileDeleteException extends Exception {

    public FileDeleteException(File file) {
        super("Unable to delete " + file.getName());
    }
}
