package app.photo.editor.helpers;

import android.app.Activity;

/**
 * Holds the main screen for helpers that need it.
 */
public class AppHelper {
    public final Activity activity;

    public AppHelper(Activity activity) {
        this.activity = activity;
    }
}
