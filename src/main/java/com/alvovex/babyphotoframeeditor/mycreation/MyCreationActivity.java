/*
 * Lists the files in the app's save folder on a screen that also loads a Facebook interstitial and
 * a native banner ad. onCreate starts both ad loads, shows a non-cancelable dialog, colours the
 * header from a stored int, wires the back and create buttons to MainActivity, then runs
 * LoadVideosTask. The task shows the progress bar, builds MediaItems through the static loadVideos
 * off the main thread, and on completion either binds a reversed list to a one-column RecyclerView
 * or shows the error layout. onDestroy releases both ads.
 */
package com.alvovex.babyphotoframeeditor.mycreation;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvovex.babyphotoframeeditor.R;
import com.alvovex.babyphotoframeeditor.activities.MainActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import androidx.appcompat.app.AppCompatActivity;

import common.support.shared.util.AppUtils;

import lib.app.main.creation.CreationInterstitialListener;
import lib.app.main.creation.GridSpacingItemDecoration;
import lib.app.main.creation.MediaItem;
import lib.app.main.creation.MediaItemComparator;
import lib.app.main.creation.MyCreationAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MyCreationActivity extends AppCompatActivity
{
    /**
     * Replaced by the task's result and reversed in place before the adapter is built, so the
     * adapter receives this same list object.
     */
    public ArrayList<MediaItem> videoList = new ArrayList<>();
    public MyCreationAdapter adapter;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public ImageView backButton;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout nativeBannerView;
    public NativeBannerAd nativeBannerAd;
    public Dialog adsDialog;
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    public LinearLayout errorLayout;

    public InterstitialAd interstitialAd;
    public RelativeLayout header;

    public TextView createVideoView;

    @Override
    public void onBackPressed() {
        startActivity(new Intent(MyCreationActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        // The listener receives this activity; nothing in this class calls show on the
        // interstitial.
        interstitialAd = new InterstitialAd(this, getString(R.string.MyCreationActivityInterstitialFB));
        interstitialAd.setAdListener(new CreationInterstitialListener(MyCreationActivity.this));
        interstitialAd.loadAd();


        // Shown at once and non-cancelable; no method in this class dismisses it, so back presses
        // and outside taps do not close it.
        adsDialog = new Dialog(this);
        adsDialog.setContentView(R.layout.adsdialog);
        // The transparent window background and WRAP_CONTENT size let the dialog layout's own
        // shape and size show.
        adsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adsDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adsDialog.setCancelable(false);
        adsDialog.setCanceledOnTouchOutside(false);
        adsDialog.show();


        nativeBannerAd = new NativeBannerAd(this, getString(R.string.MyCreationActivityNativeBanner));
        nativeBannerAd.setAdListener(new NativeAdListener() {
            public void onError(Ad ad, AdError adError) {
            }

            public void onAdLoaded(Ad ad) {
                // The identity check limits binding to this banner instance, and unregisterView
                // clears any earlier registration before the views are bound again.
                if (nativeBannerAd != null && nativeBannerAd == ad) {
                    nativeBannerAd.unregisterView();
                    nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_banner_ad_container);
                    // Inflated with attachToRoot false so the container's layout params apply,
                    // then added explicitly on the next line.
                    nativeBannerView = (LinearLayout) LayoutInflater.from(MyCreationActivity.this).inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
                    nativeAdLayout.addView(nativeBannerView);
                    RelativeLayout relativeLayout = (RelativeLayout) nativeBannerView.findViewById(R.id.ad_choices_container);
                    AdOptionsView adOptionsView = new AdOptionsView(MyCreationActivity.this, nativeBannerAd, nativeAdLayout);
                    // The choices container is cleared before the AdOptionsView goes in at index
                    // 0, so only one options view sits in it.
                    relativeLayout.removeAllViews();
                    relativeLayout.addView(adOptionsView, 0);
                    TextView textView = (TextView) nativeBannerView.findViewById(R.id.native_ad_title);
                    TextView textView2 = (TextView) nativeBannerView.findViewById(R.id.native_ad_social_context);
                    TextView textView3 = (TextView) nativeBannerView.findViewById(R.id.native_ad_sponsored_label);
                    AdIconView adIconView = (AdIconView) nativeBannerView.findViewById(R.id.native_icon_view);
                    Button button = (Button) nativeBannerView.findViewById(R.id.native_ad_call_to_action);
                    button.setText(nativeBannerAd.getAdCallToAction());
                    // The button keeps its space when hidden because INVISIBLE is used rather
                    // than GONE.
                    button.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    textView.setText(nativeBannerAd.getAdvertiserName());
                    textView2.setText(nativeBannerAd.getAdSocialContext());
                    textView3.setText(nativeBannerAd.getSponsoredTranslation());
                    // Only the title and call-to-action button are registered as clickable; the
                    // icon view is passed separately.
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(textView);
                    arrayList.add(button);
                    nativeBannerAd.registerViewForInteraction(nativeBannerView, adIconView, arrayList);
                }
            }

            public void onMediaDownloaded(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }

            public void onAdClicked(Ad ad) {
            }
        });
        nativeBannerAd.loadAd();
        // The stored int is used directly as an ARGB colour, falling back to the black colour
        // resource when the key is absent.
        int login_status = AppUtils.getInt(this, "login_status", getResources().getColor(R.color.black));
        header = (RelativeLayout) findViewById(R.id.header);
        header.setBackgroundColor(login_status);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        errorLayout = (LinearLayout) findViewById(R.id.tv_error);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                onBackPressed();
            }
        });

        createVideoView = (TextView) findViewById(R.id.create_video);
        createVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyCreationActivity.this,MainActivity.class));
                finish();
            }
        });
        // Started last because onPreExecute and onPostExecute use progressBar, recyclerView and
        // errorLayout, which are looked up above.
        new LoadVideosTask().execute(new Void[0]);
    }

    @Override
    public void onDestroy() {
        // Both ads are created unconditionally in onCreate, so neither reference is null here.
        interstitialAd.destroy();
        nativeBannerAd.destroy();
        super.onDestroy();
    }

    public class LoadVideosTask extends AsyncTask<Void, Void, ArrayList<MediaItem>> {
        public LoadVideosTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Clears the list on the main thread before the background load replaces it.
            MyCreationActivity.this.videoList.clear();
            MyCreationActivity.this.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public ArrayList<MediaItem> doInBackground(Void... params) {
            AppUtils.getSaveDirectory(MyCreationActivity.this);
            ArrayList videoLocations = MyCreationActivity.loadVideos(MyCreationActivity.this);
            Log.v(":::videosizeincrea", "" + videoLocations.size());
            // The list is assigned here from the background thread and assigned again in
            // onPostExecute with the same object.
            MyCreationActivity.this.videoList = videoLocations;
            return videoLocations;
        }

        @Override
        public void onPostExecute(ArrayList<MediaItem> mediaItems) {
            super.onPostExecute(mediaItems);
            // An empty result takes the error branch. Otherwise the comparator's order is
            // reversed: for example, [A, B, C] is shown as [C, B, A].
            if (mediaItems.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                MyCreationActivity.this.videoList = mediaItems;
                Log.v(":::videolissize", "" + MyCreationActivity.this.videoList.size());
                Collections.reverse(MyCreationActivity.this.videoList);
                MyCreationActivity.this.progressBar.setVisibility(View.GONE);
                recyclerView.setHasFixedSize(true);
                // Keeps up to 30 off-screen item views before they are recycled.
                recyclerView.setItemViewCacheSize(30);
                // A span count of 1 gives a single column, and the spacing decoration is built
                // for the same one column.
                recyclerView.setLayoutManager(new GridLayoutManager(MyCreationActivity.this, 1));
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 15, true));
                MyCreationActivity.this.adapter = new MyCreationAdapter(MyCreationActivity.this, MyCreationActivity.this.videoList);
                recyclerView.setAdapter(MyCreationActivity.this.adapter);
                MyCreationActivity.this.adapter.notifyDataSetChanged();
                // Returning here keeps the error layout hidden when items exist.
                return;
            }
            errorLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            MyCreationActivity.this.progressBar.setVisibility(View.GONE);
        }
    }

    // Lists the files in the save folder, sorted by the comparator.
    public static ArrayList<MediaItem> loadVideos(MyCreationActivity activity) {
        // A missing folder, or a list() call that returns null or no names, leaves the result
        // empty, which makes onPostExecute show the error layout.
        String path = AppUtils.getSaveDirectory(activity);
        ArrayList<String> tempVideoLocation = new ArrayList<>();
        ArrayList<MediaItem> videoLocations = new ArrayList<>();
        File folder = new File(path);
        String[] files;
        if (folder.exists()) {
            files = folder.list();
        } else {
            files = null;
        }
        if (files != null && files.length > 0) {
            for (String media : files) {
                // Builds the full path by joining the folder path and the entry name with "/".
                tempVideoLocation.add(folder.getPath() + "/" + media);
            }
        }
        for (int i = 0; i < tempVideoLocation.size(); i++) {
            String video_path = tempVideoLocation.get(i);
            // Name is the path without its last extension, e.g. "/x/a.mp4" gives "/x/a"; size is
            // the byte length as a string. A name with no dot, such as a subfolder's, is kept whole.
            int dot = video_path.lastIndexOf(".");
            videoLocations.add(new MediaItem(dot > video_path.lastIndexOf("/") ? video_path.substring(0, dot) : video_path, video_path, "" + new File(video_path).length()));
        }
        // Sorted here by MediaItemComparator; LoadVideosTask then reverses this order for display.
        Collections.sort(videoLocations, new MediaItemComparator());
        return videoLocations;
    }
}
