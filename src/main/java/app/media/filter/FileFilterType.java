/*
 * Lists five file filter choices, from all files to everything but video.
 */
package app.media.filter;

public enum FileFilterType {
    ALL,
    IMAGES,
    GIF,
    VIDEO,
    NO_VIDEO
}
