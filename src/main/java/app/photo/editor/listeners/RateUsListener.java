/*
 * Sends the user to this package's store listing. The market scheme is tried first, and the web
 * address is used only when no installed app handles that scheme.
 */
package app.photo.editor.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

// Opens this app's store page, in the store app or else in the browser.
public class RateUsListener implements View.OnClickListener {
    public final Activity activity;

    public RateUsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String id = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }
}
