package app.photo.editor.models;

/**
 * One frame category from the server: image_size frames under folder_name, shown by image_thumb.
 */
public class FrameCategory {
    public String category_name;
    public String image_size;
    public String image_thumb;
    public String folder_name;

    public FrameCategory(String category_name, String image_size, String image_thumb, String folder_name) {
        this.category_name = category_name;
        this.image_size = image_size;
        this.image_thumb = image_thumb;
        this.folder_name = folder_name;
    }
}
