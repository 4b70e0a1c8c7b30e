package com.alvovex.babyphotoframeeditor.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alvovex.babyphotoframeeditor.R;
import com.alvovex.babyphotoframeeditor.mycreation.MyCreationActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import lib.editor.core.ads.SaveInterstitialListener;
import lib.editor.core.bitmap.BitmapLoader;

import common.support.shared.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener for back, my-creation, Facebook, Instagram and
 * share-more; the delete layout gets its own anonymous listener in onCreate.
 */
public class SaveImageActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Immutable ARGB_8888 copy of the decoded preview, assigned only when ImageLoadTask returns a
     * non-null bitmap; it stays null when decoding fails.
     */
    public Bitmap savedBitmap;
    public String imagePath;
    public Bundle intentExtras;
    public ImageView previewImage;
    /**
     * Indeterminate "Loading..." dialog built near the end of onCreate; this class itself only
     * hides it, in onActivityResult.
     */
    public ProgressDialog progressDialog;
    public ImageView backButton, myCreationButton;
    public RelativeLayout facebookButton, instagramButton, shareMoreButton;
    /**
     * Single Animation instance driving the endless bounce of the my-creation button; the listener
     * set in onCreate restarts it whenever it ends.
     */
    public Animation bounceAnimation;
    public RelativeLayout headerLayout;
    public RelativeLayout deleteLayout;
    public AdView adView;
    public InterstitialAd interstitialAd;
    public NativeBannerAd nativeBannerAd;
    public NativeAdLayout adContainer;
    public LinearLayout nativeBannerAdView;
    /**
     * Dialog shown at the start of onCreate with cancel and outside-touch cancel turned off, so
     * neither back press nor tapping outside closes it.
     */
    public Dialog adsDialog;

    @Override
    public void onClick(View v) {
        // Any failure in a share branch that is not caught inside it, such as a null imagePath or
        // a FileProvider error, is caught here, printed and told to the user.
        try {
            // Back and my-creation each start a new activity and then finish this one, so this
            // screen does not stay on the back stack.
            switch (v.getId()) {
                case R.id.back:
                    Intent intent5 = new Intent(SaveImageActivity.this, MainActivity.class);
                    startActivity(intent5);
                    finish();

                    break;
                case R.id.mycreation:
                    Intent intent4 = new Intent(SaveImageActivity.this, MyCreationActivity.class);
                    startActivity(intent4);
                    finish();
                    break;

                case R.id.facebook:
                    // The package counts as installed when getPackageInfo returns;
                    // NameNotFoundException is the only signal for an absent app and sets the flag
                    // to false.
                    boolean exstatusFacebook;
                    try {
                        getPackageManager().getPackageInfo("com.facebook.katana", PackageManager.GET_ACTIVITIES);
                        exstatusFacebook = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        exstatusFacebook = false;
                    }
                    if (exstatusFacebook) {
                        Intent intent_2 = new Intent(Intent.ACTION_SEND);
                        intent_2.setType("image/*");
                        intent_2.setPackage("com.facebook.katana");
                        // The read grant lets the receiving app open the content URI from the
                        // FileProvider without needing its own storage permission.
                        intent_2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            imagePath = imagePath.replaceAll("file://", "");
                            Log.v(":::shareurl", "" + imagePath);
                            // From API 23 the file is exposed through a FileProvider content URI
                            // under this authority. getUriForFile throws IllegalArgumentException
                            // if the path is outside the provider's configured roots; that is
                            // caught by the outer catch, which logs it and shows a toast.
                            intent_2.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.samplestudio.photocollagegridpicmaker.provider", new File(imagePath)));
                            Intent share = Intent.createChooser(intent_2, "Share to Facebook");
                            startActivity(share);
                        } else {
                            try {
                                intent_2.putExtra(Intent.EXTRA_STREAM, Uri.parse(imagePath));
                                Intent share = Intent.createChooser(intent_2, "Share to Facebook");
                                startActivity(share);
                            } catch (Exception e2) {
                                Toast.makeText(SaveImageActivity.this, "You can not share image to this app..", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(SaveImageActivity.this, "Facebook App is not installed", Toast.LENGTH_LONG).show();
                    }

                    break;
                case R.id.instagram:
                    // Same install check and share flow as the Facebook branch, but aimed at the
                    // Instagram package and chooser title.
                    boolean exstatusInstagram;
                    try {
                        getPackageManager().getPackageInfo("com.instagram.android", PackageManager.GET_ACTIVITIES);
                        exstatusInstagram = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        exstatusInstagram = false;
                    }
                    if (exstatusInstagram) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/*");
                        intent.setPackage("com.instagram.android");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        // Uses the same path stripping and provider authority as the Facebook
                        // branch, so the provider must cover the saved image's folder.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            imagePath = imagePath.replaceAll("file://", "");
                            Log.v(":::shareurl", "" + imagePath);
                            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.samplestudio.photocollagegridpicmaker.provider", new File(imagePath)));
                            Intent share = Intent.createChooser(intent, "Share to Instagram");
                            startActivity(share);
                        } else {
                            try {
                                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imagePath));
                                Intent share = Intent.createChooser(intent, "Share to Instagram");
                                startActivity(share);
                            } catch (Exception e3) {
                                Toast.makeText(SaveImageActivity.this, "You can not share image to this app..", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(SaveImageActivity.this, "Instagram App is not installed", Toast.LENGTH_LONG).show();
                    }

                    break;
                case R.id.share_more:
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Same stripping as the other share branches; because it writes back to
                        // the field, a later Facebook or Instagram share reuses the stripped path.
                        imagePath = imagePath.replaceAll("file://", "");
                        Log.v(":::shareurl", "" + imagePath);
                        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.samplestudio.photocollagegridpicmaker.provider", new File(imagePath)));
                        Intent share = Intent.createChooser(intent, "Share to");
                        startActivity(share);
                    } else {
                        try {
                            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imagePath));
                            Intent share = Intent.createChooser(intent, "Share to");
                            startActivity(share);
                        } catch (Exception e4) {
                            Toast.makeText(SaveImageActivity.this, "You can not share image to this app..", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;

 }
        } catch (Exception e5) {
            e5.printStackTrace();
            Toast.makeText(SaveImageActivity.this, "You can not share image to this app..", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_image);

        // The interstitial is created with the id from string resources and loaded right away; its
        // callbacks go to SaveInterstitialListener, which receives this activity.
        interstitialAd = new InterstitialAd(SaveImageActivity.this, getString(R.string.SaveImageActivityInterstitialFB));

        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new SaveInterstitialListener(this));

        // Load ads into Interstitial Ads
        interstitialAd.loadAd();

        // The content view is set before the window is changed; the window gets a transparent
        // background and wrap-content size so only the layout's own shape shows.
        adsDialog = new Dialog(SaveImageActivity.this);
        adsDialog.setContentView(R.layout.adsdialog);
        adsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adsDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        adsDialog.setCancelable(false);
        adsDialog.setCanceledOnTouchOutside(false);
        adsDialog.show();

        headerLayout = (RelativeLayout) findViewById(R.id.header);
        int color = getResources().getColor(R.color.black);

        // The value stored under "login_status" is read as a color int, falling back to black when
        // absent, and tints the header.
        int colorFromStatus = AppUtils.getInt(SaveImageActivity.this, "login_status", color);
        headerLayout.setBackgroundColor(colorFromStatus);

        bounceAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.bounce);
        // Infinite repeat together with the end listener set later keeps the my-creation button
        // bouncing for as long as the screen is shown.
        bounceAnimation.setRepeatCount(Animation.INFINITE);


        // Native banner ad
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.SaveImageActivityNativeBanner));
        // Only onAdLoaded does any work; errors, clicks, impressions and media downloads are
        // ignored, so a failed load leaves the banner container empty.
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores the callback when the banner was cleared or when it belongs to an ad
                // object other than the current nativeBannerAd.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Unregister last ad
                nativeBannerAd.unregisterView();
                adContainer = findViewById(R.id.native_banner_ad_container);
                LayoutInflater inflater = LayoutInflater.from(SaveImageActivity.this);

                // Inflated with attachToRoot set to false and then added by hand, so the container
                // supplies the layout params.
                nativeBannerAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, adContainer, false);
                adContainer.addView(nativeBannerAdView);
                // Add the AdOptionsView
                RelativeLayout adChoicesContainer = nativeBannerAdView.findViewById(R.id.ad_choices_container);
                // The choices container is cleared before the options view goes in at index 0,
                // leaving only this view in it.
                AdOptionsView adOptionsView = new AdOptionsView(SaveImageActivity.this, nativeBannerAd, adContainer);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);
                // Create native UI using the ad metadata.
                TextView nativeAdTitle = nativeBannerAdView.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = nativeBannerAdView.findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = nativeBannerAdView.findViewById(R.id.native_ad_sponsored_label);
                AdIconView nativeAdIconView = nativeBannerAdView.findViewById(R.id.native_icon_view);
                Button nativeAdCallToAction = nativeBannerAdView.findViewById(R.id.native_ad_call_to_action);


                // Set the Text.
                nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                // INVISIBLE rather than GONE keeps the button's space in the row when the ad has
                // no call to action.
                nativeAdCallToAction.setVisibility(
                        nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

                // Create a list of clickable views
                List<View> clickableViews = new ArrayList<>();
                // Only the title and the call-to-action button are clickable; the icon view is
                // passed on its own as the ad's icon slot.
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);


                // Register the Title and CTA button to listen for clicks.
                nativeBannerAd.registerViewForInteraction(
                        nativeBannerAdView, nativeAdIconView, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        nativeBannerAd.setAdListener(nativeAdListener);

        // Request an ad
        nativeBannerAd.loadAd();
        // Views are looked up after setContentView; the click listeners are attached to them
        // further down in this method.
        previewImage = (ImageView) findViewById(R.id.share_imageView);
        facebookButton = (RelativeLayout) findViewById(R.id.facebook);
        instagramButton = (RelativeLayout) findViewById(R.id.instagram);
        shareMoreButton = (RelativeLayout) findViewById(R.id.share_more);
        myCreationButton = (ImageView) findViewById(R.id.mycreation);

        myCreationButton.startAnimation(bounceAnimation);
        int color2 = getResources().getColor(R.color.black);

        // The same stored color picks one of six rounded preview backgrounds. For example, a value
        // equal to bg_collage_color selects the collage drawable, while a color matching none of
        // the six keeps the layout's own background.
        int colorFromBgStatus = AppUtils.getInt(SaveImageActivity.this, "login_status", color2);

        if (colorFromBgStatus == getResources().getColor(R.color.bg_frame_color)) {
            previewImage.setBackgroundResource(R.drawable.bg_rounded_padding_fill_frame);
        } else if (colorFromBgStatus == getResources().getColor(R.color.bg_collage_color)) {
            previewImage.setBackgroundResource(R.drawable.bg_rounded_padding_fill_collage);
        } else if (colorFromBgStatus == getResources().getColor(R.color.bg_mycreation_color)) {
            previewImage.setBackgroundResource(R.drawable.bg_rounded_padding_fill_mycreation);
        } else if (colorFromBgStatus == getResources().getColor(R.color.bg_mirror_color)) {
            previewImage.setBackgroundResource(R.drawable.bg_rounded_padding_fill_mirror);
        } else if (colorFromBgStatus == getResources().getColor(R.color.bg_scrapbook_color)) {
            previewImage.setBackgroundResource(R.drawable.bg_rounded_padding_fill_scrapbook);
        } else if (colorFromBgStatus == getResources().getColor(R.color.bg_squarepic_color)) {
            previewImage.setBackgroundResource(R.drawable.bg_rounded_padding_fill_squarepic);
        }
        // Starting the animation again on each end keeps the bounce running even when a run stops.
        bounceAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                myCreationButton.startAnimation(bounceAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        /*Back Button*/
        backButton = (ImageView) findViewById(R.id.back);
        // Both the back button and the delete layout are looked up here; back joins the shared
        // onClick, and delete gets the dialog listener below.
        deleteLayout = (RelativeLayout) findViewById(R.id.delete);
        backButton.setOnClickListener(this);
        myCreationButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        shareMoreButton.setOnClickListener(this);

        /*Save Image*/
        intentExtras = getIntent().getExtras();
        // imagePath is assigned only when the intent carries extras; a missing "imagePath" key
        // gives null from getString.
        if (intentExtras != null) {
            imagePath = intentExtras.getString("imagePath");
        }

        Log.v(":::savedimage0", "" + imagePath);
        // An empty path shows a toast and skips decoding; any other value starts ImageLoadTask so
        // decoding stays off the UI thread.
        if (imagePath.isEmpty()) {
            Toast.makeText(this, "failed to load image", Toast.LENGTH_SHORT).show();
        } else {
            new ImageLoadTask().execute();
        }

        /*Loading*/
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");

        /*delete*/
        deleteLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A new dialog is built on every delete tap; FEATURE_NO_TITLE is requested before
                // setContentView, which the window requires.
                final Dialog b = new Dialog(SaveImageActivity.this);
                b.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                b.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                b.setContentView(R.layout.dialog_delete);

                TextView no = (TextView) b.findViewById(R.id.iv_no);
                TextView yes = (TextView) b.findViewById(R.id.iv_yes);
                RelativeLayout rel_tital = (RelativeLayout) b.findViewById(R.id.rel_tital);
                int colorDialog = getResources().getColor(R.color.black);

                // The stored theme color tints the "no" text, and the same six-way match picks
                // matching backgrounds for the title bar, the "yes" fill and the "no" outline.
                int colorFromDialogStatus = AppUtils.getInt(SaveImageActivity.this, "login_status", colorDialog);
                no.setTextColor(colorFromDialogStatus);
                if (colorFromDialogStatus == getResources().getColor(R.color.bg_frame_color)) {
                    rel_tital.setBackgroundResource(R.drawable.bg_top_rounded_frame);
                    yes.setBackgroundResource(R.drawable.bg_rounded_fill_frame);
                    no.setBackgroundResource(R.drawable.bg_rounded_stroke_frame);
                } else if (colorFromDialogStatus == getResources().getColor(R.color.bg_collage_color)) {
                    rel_tital.setBackgroundResource(R.drawable.bg_top_rounded_collage);
                    yes.setBackgroundResource(R.drawable.bg_rounded_fill_collage);
                    no.setBackgroundResource(R.drawable.bg_rounded_stroke_collage);
                } else if (colorFromDialogStatus == getResources().getColor(R.color.bg_mycreation_color)) {
                    rel_tital.setBackgroundResource(R.drawable.bg_top_rounded_mycreation);
                    yes.setBackgroundResource(R.drawable.bg_rounded_fill_mycreation);
                    no.setBackgroundResource(R.drawable.bg_rounded_stroke_mycreation);
                } else if (colorFromDialogStatus == getResources().getColor(R.color.bg_mirror_color)) {
                    rel_tital.setBackgroundResource(R.drawable.bg_top_rounded_mirror);
                    yes.setBackgroundResource(R.drawable.bg_rounded_fill_mirror);
                    no.setBackgroundResource(R.drawable.bg_rounded_stroke_mirror);
                } else if (colorFromDialogStatus == getResources().getColor(R.color.bg_scrapbook_color)) {
                    rel_tital.setBackgroundResource(R.drawable.bg_top_rounded_scrapbook);
                    yes.setBackgroundResource(R.drawable.bg_rounded_fill_scrapbook);
                    no.setBackgroundResource(R.drawable.bg_rounded_stroke_scrapbook);
                } else if (colorFromDialogStatus == getResources().getColor(R.color.bg_squarepic_color)) {
                    rel_tital.setBackgroundResource(R.drawable.bg_top_rounded_squarepic);
                    yes.setBackgroundResource(R.drawable.bg_rounded_fill_squarepic);
                    no.setBackgroundResource(R.drawable.bg_rounded_stroke_squarepic);
                }

                no.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        b.dismiss();
                    }
                });
                yes.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        imagePath = imagePath.replaceAll("file://", "");
                        Log.v(":::deletingpath", "" + imagePath);
                        AppUtils.deleteImage(SaveImageActivity.this, SaveImageActivity.this.getContentResolver(), new File(Uri.parse(imagePath).getPath()));
                        Toast.makeText(SaveImageActivity.this, "Image Deleted Successfully", Toast.LENGTH_SHORT).show();
                        b.dismiss();
                        // After deleting, the user is sent to MainActivity and this screen
                        // finishes, so the removed image is no longer previewed.
                        Intent intent5 = new Intent(SaveImageActivity.this, MainActivity.class);
                        startActivity(intent5);
                        finish();
                    }
                });
                b.show();
            }
        });


    }

    @Override
    public void onDestroy() {
        // Both ads are destroyed before super.onDestroy so their resources are released together
        // with the activity.
        interstitialAd.destroy();
        nativeBannerAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // hide keeps the dialog object for later use instead of dismissing it, whatever request or
        // result code comes back.
        progressDialog.hide();
    }

    /**
     * Decodes imagePath on a background thread and hands the bitmap to the preview on the UI
     * thread.
     */
    public class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
        public DisplayMetrics displayMetrics;
        public BitmapLoader bitmapLoader = new BitmapLoader();

        public ImageLoadTask() {
            Log.v(":::savedimage1", "" + imagePath);
            // Display metrics are read once in the constructor, on the thread that creates the
            // task, and reused as the target size in doInBackground.
            displayMetrics = getResources().getDisplayMetrics();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Bitmap doInBackground(Void... params) {
            Bitmap bitmap = null;
            try {
                Log.v(":::savedimage2", "" + imagePath);
                // The screen size is passed as a two-element array of width then height, for
                // example {1080, 1920}, together with the stored path.
                bitmap = bitmapLoader.loadBitmap(new int[]{displayMetrics.widthPixels, displayMetrics.heightPixels}, imagePath);

            } catch (Exception e) {
                // Any exception is logged and the method returns null, which onPostExecute turns
                // into the image-not-found toast.
                Log.v(":::saveexception", "" + e);
            }
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                previewImage.setImageBitmap(bitmap);
                // The copy is immutable (the false argument) and separate from the bitmap shown in
                // the preview.
                savedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            } else {
                Toast.makeText(SaveImageActivity.this, getString(R.string.error_img_not_found), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back press goes to a new MainActivity and finishes this screen, the same as the
        // on-screen back button, instead of returning to the previous activity.
        Intent intent5 = new Intent(SaveImageActivity.this, MainActivity.class);
        startActivity(intent5);
        finish();
    }
}
