/*
 * Hides a screen's ads waiting dialog when its interstitial ends in any of three ways. adsDialog
 * picks which dialog that is, and subclasses override it for screens other than MainActivity.
 */
package app.photo.editor.listeners;

import android.app.Activity;
import android.app.Dialog;

import com.alvovex.babyphotoframeeditor.activities.MainActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;

/**
 * Closes the screen's ads dialog once the interstitial has failed, loaded (it is then shown) or
 * been closed.
 */
public class InterstitialAdListener implements com.facebook.ads.InterstitialAdListener {
    public final Activity activity;

    public InterstitialAdListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * The base version requires the activity to be a MainActivity unless a subclass overrides this
     * method.
     */
    public Dialog adsDialog() {
        return ((MainActivity) activity).adsDialog;
    }

    /**
     * A null dialog, or one already hidden, is left alone, so a callback arriving after another
     * has closed it does nothing.
     */
    private void closeDialog() {
        Dialog dialog = adsDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        closeDialog();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        closeDialog();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        closeDialog();
        ((InterstitialAd) ad).show();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
