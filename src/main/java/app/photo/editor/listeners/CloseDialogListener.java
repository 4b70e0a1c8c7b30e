/*
 * Dismisses its dialog on any click; the activity is kept for subclasses such as NoThanksListener,
 * which also closes screens.
 */
package app.photo.editor.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class CloseDialogListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public CloseDialogListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
