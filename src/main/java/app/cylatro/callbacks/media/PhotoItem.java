/*
 * A mutable holder for one photo's file path, used by the gallery's photo list and its pager
 * adapter.
 */
package app.cylatro.callbacks.media;

/**
 * One photo of the viewer. The path changes when the photo is renamed.
 */
public class PhotoItem {
    public String path;

    public PhotoItem(String path) {
        this.path = path;
    }
}
