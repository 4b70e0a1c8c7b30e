/*
 * Compares file modification times; a missing file reads as time 0 and sorts first.
 */
package lib.app.main.creation;

import java.io.File;
import java.util.Comparator;

// Oldest file first.
public class MediaItemComparator implements Comparator<MediaItem> {
    @Override
    public int compare(MediaItem a, MediaItem b) {
        return Long.compare(new File(a.path).lastModified(), new File(b.path).lastModified());
    }
}
