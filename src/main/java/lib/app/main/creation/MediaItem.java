package lib.app.main.creation;

/**
 * A saved file: its path without extension, its path and its size in bytes.
 */
public class MediaItem {
    public String name;
    public String path;
    public String size;

    public MediaItem(String name, String path, String size) {
        this.name = name;
        this.path = path;
        this.size = size;
    }
}
