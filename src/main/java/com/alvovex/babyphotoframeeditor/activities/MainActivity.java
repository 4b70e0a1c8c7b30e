/*
 * Home screen that shows seven tiles and routes each tap to a picker, editor or gallery screen.
 * Every tap first checks both storage permissions; if either is missing it only requests them with
 * code 200, so the user must tap again after granting. Some tiles start screens directly, while
 * camera and mirror start activities for a result, and onActivityResult turns those results into
 * the next editor screen. cameraImageUri is shared between the camera launch and its result, and
 * it is saved and restored under "file_uri" so it survives recreation. On creation it loads an
 * interstitial ad and shows an ads dialog, and back presses go either to a tagged fragment or to
 * an exit dialog.
 */
package com.alvovex.babyphotoframeeditor.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alvovex.babyphotoframeeditor.R;
import com.alvovex.babyphotoframeeditor.aaamultipleimagepicker.ImagePicker2Activity;
import com.alvovex.babyphotoframeeditor.babyphotoedit.activities.CategoryFrameActivity;
import com.alvovex.babyphotoframeeditor.babyphotoedit.activities.ImagePickerActivity;
import com.alvovex.babyphotoframeeditor.babyphotoedit.activities.PhotoEditActivity;
import com.alvovex.babyphotoframeeditor.collagelib.CollageActivity;
import com.alvovex.babyphotoframeeditor.mycreation.MyCreationActivity;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdView;

import app.photo.editor.edit.state.PhotoPathHolder;
import app.photo.editor.fragments.BackHandlingFragment;
import app.photo.editor.helpers.AppHelper;
import app.photo.editor.listeners.CloseDialogListener;
import app.photo.editor.listeners.InterstitialAdListener;
import app.photo.editor.listeners.NoThanksListener;
import app.photo.editor.listeners.RateUsListener;
import app.photo.editor.utils.ImageUtils;
import common.support.shared.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created and loaded in onCreate and destroyed in onDestroy, so it lives exactly as long as
     * this activity instance.
     */
    public InterstitialAd interstitialAd;
    public final Activity activity = this;
    public RelativeLayout squarePicLayout, cameraLayout, collageLayout, mirrorLayout, scrapbookLayout, frameLayout, mainLayout;
    /**
     * Request codes compared against requestCode in onActivityResult to tell the results apart.
     */
    public int cameraRequestCode = 100, galleryRequestCode = 1;
    public int mirrorRequestCode = 3;


    public RelativeLayout myCreationLayout;
    /**
     * Written in onClick just before the camera starts and read back in onActivityResult, so it
     * must outlive a possible recreation in between.
     */
    public Uri cameraImageUri;
    public AppHelper appHelper;
    /**
     * Built and shown in onCreate as a non-cancelable dialog, so a tap outside or the back key
     * does not dismiss it.
     */
    public Dialog adsDialog;
    public static Context context;
    public AdView adView;

    @Override
    public void onBackPressed() {
        // The fragment is found only by the tag "myFragmentTag"; any fragment added under another
        // tag never sees the back press.
        BackHandlingFragment backFragment = (BackHandlingFragment) getSupportFragmentManager().findFragmentByTag("myFragmentTag");
        // The exit dialog appears when no tagged fragment exists or the fragment reports it has
        // nothing to handle; otherwise handleBack consumes the press.
        if (backFragment == null || !backFragment.isBackHandled()) {

            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dailog_exit);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // With both flags off, only the close, no-thanks and rate-us views wired below can act
            // on the dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            TextView rateus = (TextView) dialog.findViewById(R.id.rate_us);
            TextView nothanks = (TextView) dialog.findViewById(R.id.nothanks);
            dialog.findViewById(R.id.close).setOnClickListener(new CloseDialogListener(this,dialog));
            nothanks.setOnClickListener(new NoThanksListener(this, dialog));
            rateus.setOnClickListener(new RateUsListener(this));


            dialog.show();



        } else {
            Log.v(":::Mainactivity", "fragment back");
            backFragment.handleBack();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Both permissions are checked before the view id is looked at, so every tile, including
        // camera and my creation, is blocked until both are granted.
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);

        boolean permission = (result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED);

        if (!permission) {
            // Code 200 must match the case in onRequestPermissionsResult; the tapped tile is not
            // remembered, so nothing opens once the grant arrives.
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
        } else if (id == R.id.layout_square_pic) {
            // Each tile passes its own background color to AppUtils.putInt under the key
            // "login_status" before opening the next screen.
            AppUtils.putInt(MainActivity.this, "login_status", getResources().getColor(R.color.bg_squarepic_color));
            Intent intent = new Intent(MainActivity.this, ImagePicker2Activity.class);
            // "max" limits how many images the picker returns: 1 for square pic and mirror, 9 for
            // collage and scrapbook.
            intent.putExtra("max", 1);
            intent.putExtra("type", "squarepic");
            startActivity(intent);
        } else if (id == R.id.layout_college) {
            AppUtils.putInt(MainActivity.this, "login_status", getResources().getColor(R.color.bg_collage_color));
            Intent intent = new Intent(MainActivity.this, ImagePicker2Activity.class);
            intent.putExtra("max", 9);
            intent.putExtra("type", "collage");
            startActivity(intent);
        } else if (id == R.id.layout_scrapbook) {
            AppUtils.putInt(MainActivity.this, "login_status", getResources().getColor(R.color.bg_scrapbook_color));
            Intent intent = new Intent(MainActivity.this, ImagePicker2Activity.class);
            intent.putExtra("max", 9);
            intent.putExtra("type", "scrapbook");
            startActivity(intent);
        } else if (id == R.id.layout_frame) {
            AppUtils.putInt(MainActivity.this, "login_status", getResources().getColor(R.color.bg_frame_color));
            Intent intent = new Intent(MainActivity.this, CategoryFrameActivity.class);
            startActivity(intent);
            // Frame and my creation finish this activity, so leaving those screens does not return
            // here unless they start it again.
            finish();
        } else if (id == R.id.layout_mirror) {
            AppUtils.putInt(MainActivity.this, "login_status", getResources().getColor(R.color.bg_mirror_color));
            Intent intent = new Intent(getApplicationContext(), ImagePickerActivity.class);
            intent.putExtra("max", 1);
            intent.putExtra("type", "mirror");
            // Unlike the other picker tiles, mirror waits for a result, and onActivityResult
            // handles it under mirrorRequestCode.
            startActivityForResult(intent, mirrorRequestCode);
        } else if (id == R.id.layout_camera) {
            // The picture is taken into cameraImageUri; the result opens CollageActivity.
            cameraImageUri = Uri.fromFile(new File(getExternalCacheDir(), "camera.jpg"));
            // The file name is fixed, so each capture overwrites the previous camera.jpg in the
            // external cache directory.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri), cameraRequestCode);
        } else if (id == R.id.layout_mycreation) {

            AppUtils.putInt(MainActivity.this, "login_status", getResources().getColor(R.color.bg_mycreation_color));
            Intent intent = new Intent(MainActivity.this, MyCreationActivity.class);
            startActivity(intent);
            finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // The placement id comes from a string resource, and the listener receives this activity
        // so it can react to ad events.
        interstitialAd = new InterstitialAd(this, getString(R.string.MainInterstitialFB));
        interstitialAd.setAdListener(new InterstitialAdListener(this));
        interstitialAd.loadAd();


        adsDialog = new Dialog(this);
        adsDialog.setContentView(R.layout.adsdialog);
        adsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        adsDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adsDialog.setCancelable(false);
        adsDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown on every onCreate, including each recreation after a configuration
        // change.
        adsDialog.show();


        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);

        squarePicLayout = (RelativeLayout) findViewById(R.id.layout_square_pic);
        cameraLayout = (RelativeLayout) findViewById(R.id.layout_camera);
        collageLayout = (RelativeLayout) findViewById(R.id.layout_college);
        mirrorLayout = (RelativeLayout) findViewById(R.id.layout_mirror);
        scrapbookLayout = (RelativeLayout) findViewById(R.id.layout_scrapbook);
        frameLayout = (RelativeLayout) findViewById(R.id.layout_frame);
        myCreationLayout = (RelativeLayout) findViewById(R.id.layout_mycreation);




        // All seven tiles share the single onClick above, which tells them apart by view id.
        squarePicLayout.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
        collageLayout.setOnClickListener(this);
        mirrorLayout.setOnClickListener(this);
        scrapbookLayout.setOnClickListener(this);
        frameLayout.setOnClickListener(this);
        myCreationLayout.setOnClickListener(this);


        // If a tagged fragment was restored with this activity and reports a pending back action,
        // that action runs immediately.
        BackHandlingFragment backFragment = (BackHandlingFragment) getSupportFragmentManager().findFragmentByTag("myFragmentTag");
        if (backFragment != null && backFragment.isBackHandled()) {
            backFragment.handleBack();
        }
        // Replace the VM policy with an empty one (no checks, no penalties)
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // The static context holds the application, not this activity, so no destroyed instance
        // stays reachable through it.
        context = getApplicationContext();
        // Built after the listeners are set, with this activity as its argument.
        appHelper = new AppHelper(MainActivity.this);

    }

    @Override
    public void onDestroy() {
        // The ad is destroyed before the superclass tears the activity down.
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 200: {
                // An empty grantResults array skips every branch, so no toast or dialog appears.
                if (grantResults.length > 0) {

                    // Index 0 is write and index 1 is read, following the order of the array
                    // passed to requestPermissions in onClick.
                    boolean writeAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean readAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    if (!writeAccepted || !readAccepted) {
                        Toast.makeText(MainActivity.this, "Permission Denied.", Toast.LENGTH_SHORT).show();
                        // The retry dialog is offered only on API 23 and above, where runtime
                        // permission requests exist; older versions get just the toast.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            showMessageOKCancel("Please allow all the permissions",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                // Choosing OK asks for both permissions again with
                                                // the same code, so a further denial comes back to
                                                // this method and can repeat the cycle.
                                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                                        200);
                                            }
                                        }
                                    });
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * The negative button has no listener, so Cancel only dismisses the dialog and no new request
     * is made.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(MainActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Filled from the picker result in the mirror and gallery branches and passed on to the
        // next screen.
        String path = null;

        try {

            // The camera branch is chosen by request code alone, so canceled and failed captures
            // each get their own toast; the other branches require RESULT_OK.
            if (requestCode == cameraRequestCode) {
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent(this, CollageActivity.class);
                    System.out.println("CAMERA IMAGE PATH" + cameraImageUri.getPath());
                    // The extra carries the file path of the fixed camera.jpg, not the URI, and
                    // this activity finishes once CollageActivity starts.
                    intent.putExtra("selected_image_path", cameraImageUri.getPath());
                    startActivity(intent);
                    finish();
                } else if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(getApplicationContext(), "User cancelled image capture", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == Activity.RESULT_OK && requestCode == mirrorRequestCode) {
                try {
                    // The picker returns its selection as a Uri list under "imageUriArr"; only the
                    // first entry is used, since the picker was started with max 1.
                    ArrayList<Uri> images = data.getExtras().getParcelableArrayList("imageUriArr");
                    Uri uri = images.get(0);
                    // A null path ends the branch silently with no toast and no new screen.
                    path = AppUtils.getPathFromURIForMultiPhoto(uri, MainActivity.this);
                    if (path != null) {
                        // The target size comes from ImageUtils.getMaxSize with the arguments 1
                        // and 1500.0f and is passed to the editor as "MAX_SIZE".
                        int max_size = ImageUtils.getMaxSize(this, 1, 1500.0f);
                        Intent mainIntent = new Intent(getApplicationContext(), MirrorNewActivity.class);
                        mainIntent.putExtra("selectedImagePath", path);
                        mainIntent.putExtra("isSession", false);
                        mainIntent.putExtra("MAX_SIZE", max_size);
                        // ImageUtils.cleanUp runs before the mirror screen starts; this activity
                        // is not finished, so back returns here.
                        ImageUtils.cleanUp();
                        startActivity(mainIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this, "" + getString(R.string.error_img_not_found), Toast.LENGTH_SHORT).show();
                }

            } else if (resultCode == Activity.RESULT_OK && requestCode == galleryRequestCode) {
                try {
                    ArrayList<Uri> images = data.getExtras().getParcelableArrayList("imageUriArr");
                    Uri uri = images.get(0);
                    path = AppUtils.getPathFromURIForMultiPhoto(uri, MainActivity.this);
                    if (path != null) {
                        // The gallery path goes to PhotoEditActivity through the static
                        // PhotoPathHolder.imagePath field, not through an intent extra.
                        PhotoPathHolder.imagePath = path;
                        startActivity(new Intent(this, PhotoEditActivity.class));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can restore the view hierarchy
        super.onRestoreInstanceState(savedInstanceState);

        // Restore state members from saved instance
        cameraImageUri = savedInstanceState.getParcelable("file_uri");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stored under the same key that onRestoreInstanceState reads, and it is null if the
        // camera tile was never tapped.
        outState.putParcelable("file_uri", cameraImageUri);

    }
}
