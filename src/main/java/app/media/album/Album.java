/*
 * Holds an album name and the file paths in it; toString writes the name and then each path, each
 * followed by a newline.
 */
package app.media.album;

import java.util.ArrayList;
import java.util.Iterator;

public class Album {
    public String name;
    public ArrayList<String> files;

    public Album(String name) {
        this.name = name;
        // The list starts with room for one path and grows as paths are added.
        this.files = new ArrayList(1);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.name);
        stringBuilder.append("\n");
        Iterator it = this.files.iterator();
        while (it.hasNext()) {
            stringBuilder.append((String) it.next());
            stringBuilder.append("\n");
        }
        return stringBuilder.toString();
    }
}
