/*
 * Points the shared ad callbacks at SaveImageActivity's ads dialog instead of the MainActivity
 * dialog the base class would cast for.
 */
package lib.editor.core.ads;

import android.app.Dialog;

import com.alvovex.babyphotoframeeditor.activities.SaveImageActivity;

import app.photo.editor.listeners.InterstitialAdListener;

public class SaveInterstitialListener extends InterstitialAdListener {
    public SaveInterstitialListener(SaveImageActivity activity) {
        super(activity);
    }

    @Override
    public Dialog adsDialog() {
        return ((SaveImageActivity) activity).adsDialog;
    }
}
