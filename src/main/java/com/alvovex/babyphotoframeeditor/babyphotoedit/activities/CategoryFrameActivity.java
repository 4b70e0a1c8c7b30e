/*
 * Shows a one-column list of frame categories fetched from a server, with a native banner ad above
 * it. onCreate sets up the loading dialog and starts the ad load, then starts FetchCategoriesTask
 * and binds the adapter to the static categoryList. The task runs the HTTP GET off the main
 * thread. On the main thread it parses the JSON reply into that same list and notifies the
 * adapter. When the ad arrives, inflateAd builds and registers its view. Back opens MainActivity
 * instead of returning to the previous screen.
 */
package com.alvovex.babyphotoframeeditor.babyphotoedit.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.photo.editor.models.FrameCategory;
import app.photo.editor.ui.adapters.CategoryFrameAdapter;

import com.alvovex.babyphotoframeeditor.R;
import com.alvovex.babyphotoframeeditor.activities.MainActivity;
import com.alvovex.babyphotoframeeditor.utils.Constants;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import androidx.appcompat.app.AppCompatActivity;

import h.h.a.d;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import okio.BufferedSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryFrameActivity extends AppCompatActivity {
    /**
     * Static, so it outlives this activity: the adapter holds this same list, so clearing and
     * refilling it followed by notifyDataSetChanged updates the screen. A later launch shows the
     * previous categories until a new reply arrives.
     */
    public static ArrayList<FrameCategory> categoryList = new ArrayList<>();
    public CategoryFrameAdapter categoryAdapter;
    public RecyclerView categoryRecycler;
    public ImageView backButton;

    public NativeAdLayout adContainer;
    public NativeBannerAd nativeBannerAd;
    public LinearLayout nativeBannerLayout;

    /**
     * Its fields are set in onCreate; FetchCategoriesTask uses it before and after the request, so
     * it must exist before the task starts.
     */
    public d progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_frame);
        // Set up the loading dialog.
        progressDialog = new d(this);
        d.a dialog = progressDialog.a;
        dialog.g = "Please wait";
        TextView labelView = dialog.e;
        if (labelView != null) {
            labelView.setText("Please wait");
            dialog.e.setVisibility(View.VISIBLE);
        }
        progressDialog.a.setCancelable(true);
        progressDialog.a.setOnCancelListener(null);
        progressDialog.f = 2;
        progressDialog.b_3 = 0.5F;
        // The placement id comes from a string resource; loading is asynchronous and ends in the
        // listener below.
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.CategoryFrameActivityNativeBanner));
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

        categoryRecycler = findViewById(R.id.frame_category);
        backButton = findViewById(R.id.back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // execute() calls onPreExecute at once on this thread, which is why the dialog is set up
        // above. onPostExecute is posted to the main thread and cannot run before onCreate
        // returns, so categoryAdapter, assigned below, is set by the time the task uses it.
        CategoryFrameActivity.FetchCategoriesTask fetchCategoriesTask = new CategoryFrameActivity.FetchCategoriesTask();
        fetchCategoriesTask.execute();


        categoryAdapter = new CategoryFrameAdapter(this, categoryList);
        // One span in a vertical staggered grid works as a single column.
        categoryRecycler.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        categoryRecycler.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();
    }

    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Drops any earlier click registration before the views are registered again at the end.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        adContainer = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(CategoryFrameActivity.this);
        // Inflate the Ad view.
        nativeBannerLayout = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, adContainer, false);
        // Each loaded ad adds one more layout to the container; earlier ones are not removed here.
        adContainer.addView(nativeBannerLayout);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeBannerLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(CategoryFrameActivity.this, nativeBannerAd, adContainer);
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
        // Starts MainActivity and closes this screen; the on-screen back button calls this method
        // as well.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * A raw AsyncTask, so the input and the result are plain Object: doInBackground returns the
     * reply body as a String, or null after an IOException.
     */
    public class FetchCategoriesTask extends AsyncTask {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Show the loading dialog unless it is already showing.
            Dialog dialog = progressDialog.a;
            // Shows nothing when the dialog is already up. When progressDialog.h_4 is 0 the dialog
            // is shown at once; otherwise a Handler posts h.h.a.c with h_4 as the delay in
            // milliseconds.
            if (!(dialog != null && dialog.isShowing())) {
                progressDialog.j = false;
                if (progressDialog.h_4 == 0) {
                    progressDialog.a.show();
                } else {
                    progressDialog.i = new Handler();
                    progressDialog.i.postDelayed(new h.h.a.c(progressDialog), progressDialog.h_4);
                }
            }
        }

        @Override
        public Object doInBackground(Object[] params) {
            Object doInBackground_ret;

            try {
                String urlbase = Constants.frameUrl;
                String result = "";
                OkHttpClient client = new OkHttpClient();

                String packageName = CategoryFrameActivity.this.getPackageName();

                ResponseBody responseBody = null;
                if (packageName != null) {
                    Request.Builder builder = new Request.Builder();
                    // The app's package name goes in a custom Packagename header on a plain GET to
                    // Constants.frameUrl.
                    builder.addHeader("Packagename", packageName);
                    builder.url(urlbase);
                    Request requestBody = builder.build();

                    // execute() blocks until the response arrives, which is allowed here because
                    // doInBackground runs off the main thread.
                    responseBody = client.newCall(requestBody).execute().body();
                    BufferedSource source = responseBody.source();
                    try {
                        MediaType contentType = responseBody.contentType();
                        // The charset defaults to UTF-8. A charset named by the response's
                        // content type replaces it, unless that name is unknown to
                        // Charset.forName.
                        Charset charset = StandardCharsets.UTF_8;
                        if (contentType != null) {
                            try {
                                if (contentType.charset() != null) {
                                    String str = contentType.charset().name();
                                    charset = Charset.forName(str);
                                }
                            } catch (IllegalArgumentException unused) {
                            }
                            if (charset == null) {
                                charset = StandardCharsets.UTF_8;
                            }
                        }
                        // bomAwareCharset lets a byte-order mark at the start of the body choose
                        // the charset instead of the one picked above.
                        result = source.readString(Util.bomAwareCharset(source, charset));
                    } catch (Throwable th) {
                        // Any failure while reading closes the source and is then rethrown. Only
                        // an IOException is caught below, and it turns the result into null.
                        Util.closeQuietly(source);
                        throw th;
                    }
                    source.close();
                    doInBackground_ret = result;

                } else {
                    throw null;
                }


            } catch (IOException e) {
                e.printStackTrace();
                doInBackground_ret = null;
            }
            return doInBackground_ret;
        }

        @Override
        public void onPostExecute(Object result) {
            // The cast is safe within this class because doInBackground returns only a String or
            // null.
            String res = (String) result;
            super.onPostExecute(res);
            // Both a network failure (null) and an empty body end up here.
            if (res == null || res.isEmpty()) {
                progressDialog.a();
                Toast.makeText(CategoryFrameActivity.this, "Could not load the frames", Toast.LENGTH_LONG).show();
            } else {
                int i = 0;
                Log.v(":::categoryframe", "" + res);
                try {
                    JSONObject jsonObj = new JSONObject(res);
                    // The list is cleared only once the reply parses as JSON. Malformed JSON leaves
                    // the old list as it was; the catch below still dismisses the dialog.
                    progressDialog.a();
                    categoryList.clear();
                    // status is compared as the exact string "true"; any other value shows the
                    // server's message field, and a missing message field lands in the catch
                    // below.
                    if (jsonObj.getString("status").equals("true")) {
                        JSONArray jsonArray = jsonObj.getJSONArray("data");

                        // Entries are added in array order, e.g. a data array of three objects
                        // yields three FrameCategory items in that order.
                        while (i < jsonArray.length()) {
                            JSONObject c = jsonArray.getJSONObject(i);
                            // Every entry needs all four fields; a missing one throws and ends
                            // the loop, and the catch below shows the entries read so far.
                            categoryList.add(new FrameCategory(c.getString("category_name"), c.getString("image_size"), c.getString("image_thumb"), c.getString("folder_name")));
                            i++;
                        }
                        categoryAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(CategoryFrameActivity.this, jsonObj.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.a();
                    categoryAdapter.notifyDataSetChanged();
                }
            }
        }
    }


}
