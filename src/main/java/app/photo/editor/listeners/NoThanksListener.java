/*
 * The dialog is dismissed through the parent class first; then finishAffinity closes this screen
 * and the screens under it in its task.
 */
package app.photo.editor.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

// Leaves the app.
public class NoThanksListener extends CloseDialogListener {
    public NoThanksListener(Activity activity, Dialog dialog) {
        super(activity, dialog);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        activity.finishAffinity();
    }
}
