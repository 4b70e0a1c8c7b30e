/*
 * Points the shared ad callbacks at MyCreationActivity's own ads dialog, so that screen never
 * reaches the base class's cast to MainActivity.
 */
package lib.app.main.creation;

import android.app.Dialog;

import com.alvovex.babyphotoframeeditor.mycreation.MyCreationActivity;

import app.photo.editor.listeners.InterstitialAdListener;

public class CreationInterstitialListener extends InterstitialAdListener {
    public CreationInterstitialListener(MyCreationActivity activity) {
        super(activity);
    }

    @Override
    public Dialog adsDialog() {
        return ((MyCreationActivity) activity).adsDialog;
    }
}
