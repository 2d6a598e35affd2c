/*
 * Accepts directory entries that are regular files whose names end in an image extension, or also
 * a video extension when allowVideoFiles is true. Flag 2 is Pattern.CASE_INSENSITIVE, so a name
 * such as Photo.JPG matches.
 */
package app.media.filter;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public class ImageFileFilter implements FilenameFilter {
    public Pattern pattern;

    public ImageFileFilter(boolean allowVideoFiles) {
        String REGEX_FILE_IMAGES_ONLY = "\\.(jpg|png|gif|jpe|jpeg|bmp|webp)$";
        String REGEX_FILE_IMAGES_AND_VIDEOS = "\\.(jpg|png|gif|jpe|jpeg|bmp|webp|mp4|mkv|webm|avi)$";
        this.pattern = Pattern.compile(allowVideoFiles ? REGEX_FILE_IMAGES_AND_VIDEOS : REGEX_FILE_IMAGES_ONLY, 2);
    }

    @Override
    public boolean accept(File dir, String fn) {
        return new File(dir, fn).isFile() && this.pattern.matcher(fn).find();
    }
}
