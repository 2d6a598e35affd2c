/*
 * Pairs a media file path with whether it is selected.
 */
package app.model;

public class MediaItem {
    public String path;
    public boolean selected;

    public MediaItem(String path, boolean selected) {
        this.path = path;
        this.selected = selected;
    }
}
