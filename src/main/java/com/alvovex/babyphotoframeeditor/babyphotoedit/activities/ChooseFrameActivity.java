/*
 * Shows the frames of one category in a two-column grid, with a native banner ad above it.
 * onCreate reads the category name, folder name and frame count from the launching Intent and
 * builds matching lists of frame and icon paths, then hands them to the adapter. When the ad
 * arrives, inflateAd builds and registers its view. Both the on-screen back button and the system
 * back only finish this screen.
 */
package com.alvovex.babyphotoframeeditor.babyphotoedit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.photo.editor.ui.adapters.FrameImageAdapter;

import com.alvovex.babyphotoframeeditor.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class ChooseFrameActivity extends AppCompatActivity {
    public RecyclerView imageRecycler;

    public NativeAdLayout adContainer;
    public NativeBannerAd nativeBannerAd;
    public LinearLayout nativeBannerLayout;

    public String categoryName;
    public String folderName;
    /**
     * Runs in step with imagePaths: index k of each list belongs to the same frame number.
     */
    public ArrayList<String> iconPaths = new ArrayList<>();
    public ArrayList<String> imagePaths = new ArrayList<>();
    public String imageCount;
    public FrameImageAdapter imageAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_frame);
        // The placement id comes from a string resource; loading is asynchronous and ends in the
        // listener below.
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.ChooseFrameActivityNativeBanner));
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad object other than the one this activity holds.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeBannerAd.loadAd();

        imageRecycler = findViewById(R.id.image);

        Intent intent = getIntent();
        categoryName = intent.getStringExtra("category_name");
        folderName = intent.getStringExtra("foldername");
        // count arrives as a String, and parseInt below turns it into the loop bound.
        imageCount = intent.getStringExtra("count");


        // The count must be a decimal integer; a missing or non-numeric value makes parseInt throw
        // NumberFormatException, and 0 or less leaves both lists empty. Example: folder "f" with
        // count "2" gives f/image1.png, f/image2.png and f/iconimage1.png, f/iconimage2.png.
        for (int i = 1; i <= Integer.parseInt(imageCount); i++) {
            imagePaths.add(folderName + "/image" + i + ".png");
            iconPaths.add(folderName + "/iconimage" + i + ".png");
        }

        imageAdapter = new FrameImageAdapter(this, iconPaths, imagePaths, categoryName, folderName);
        // Two spans in a vertical staggered grid give two columns.
        imageRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        imageRecycler.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();


        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes only this screen, unlike CategoryFrameActivity, which opens MainActivity
                // on back.
                finish();
            }
        });

    }

    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Drops any earlier click registration before the views are registered again at the end.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        adContainer = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(ChooseFrameActivity.this);
        // Inflate the Ad view.
        nativeBannerLayout = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, adContainer, false);
        // Each loaded ad adds one more layout to the container; earlier ones are not removed here.
        adContainer.addView(nativeBannerLayout);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeBannerLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(ChooseFrameActivity.this, nativeBannerAd, adContainer);
        adChoicesContainer.removeAllViews();
        // Cleared first so the choices container holds only the new AdOptionsView.
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeBannerLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeBannerLayout.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeBannerLayout.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = nativeBannerLayout.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeBannerLayout.findViewById(R.id.native_ad_call_to_action);
        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Ad view and clickable view with the native ad instance.
        nativeBannerAd.registerViewForInteraction(
                nativeBannerLayout,
                nativeAdIconView,
                clickableViews);
    }

    @Override
    public void onDestroy() {
        // Releases the ad held since onCreate.
        nativeBannerAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
