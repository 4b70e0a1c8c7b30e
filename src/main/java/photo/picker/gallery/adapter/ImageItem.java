package photo.picker.gallery.adapter;

/**
 * One media store image: its id, its orientation in degrees and its file:// uri.
 */
public class ImageItem {
    public String id;
    public String orientation;
    public String uri;
}
