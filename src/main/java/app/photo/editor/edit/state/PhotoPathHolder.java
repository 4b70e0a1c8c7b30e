package app.photo.editor.edit.state;

/**
 * Hands the chosen photo's path to PhotoEditActivity.
 */
public class PhotoPathHolder {
    public static String imagePath;
}
