/*
 * Lets the user pick up to maxCount gallery images and passes their ids and orientations to
 * CollageActivity. onCreate reads the limit and pick type from the intent, wires the views, and
 * starts a background task that queries MediaStore, groups images by folder and fills the folder
 * list. Tapping a folder (FolderClickListener) swaps the list for an image grid. Selecting and
 * removing images change four collections in step by position: selectedUris, selectedItems, and
 * the static selectedImageIds and selectedImageOrientations. Back goes from the grid to the folder
 * list, and from the list to MainActivity.
 */
package com.alvovex.babyphotoframeeditor.aaamultipleimagepicker;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvovex.babyphotoframeeditor.R;
import com.alvovex.babyphotoframeeditor.activities.MainActivity;
import com.alvovex.babyphotoframeeditor.collagelib.CollageActivity;

import common.support.shared.util.AppUtils;

import photo.picker.gallery.adapter.FolderAdapter;
import photo.picker.gallery.adapter.ImageAdapter;
import photo.picker.gallery.adapter.ImageItem;
import photo.picker.gallery.adapter.SelectedPhotosAdapter;
import photo.picker.gallery.ui.decoration.GridSpacingItemDecoration;
import photo.picker.gallery.ui.decoration.LinearSpacingItemDecoration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ImagePicker2Activity extends AppCompatActivity {

/*== Layouts and Views Definitions ==*/

    public TextView noImagesText;
    public RecyclerView imageGrid;
    public ListView folderList;
    public ImageView doneButton;
    public TextView countText;
    public LinearLayout progressLayout;
    public RelativeLayout headerLayout;
    public LinearLayout footerLayout;
    /**
     * Uris of the chosen images in pick order. Its size is the selection count read by updateUi,
     * the done button and the limit check.
     */
    public ArrayList<Uri> selectedUris;
    public RecyclerView selectedPhotosView;
    /**
     * Static, so these outlive an activity instance; onCreate clears them. Entries line up by
     * position with selectedUris and with each other.
     */
    public static List<Long> selectedImageIds = new ArrayList<>();
    public static List<Integer> selectedImageOrientations = new ArrayList<>();


/*== Other Definitions ==*/

    public ImageAdapter imageAdapter;
    public FolderAdapter folderAdapter;
    public SelectedPhotosAdapter selectedAdapter;
    /**
     * Upper bound on selections, taken from the "max" extra, or 9 when the extra is absent.
     */
    public int maxCount = 0;
    public int itemMargin;
    /**
     * Taken from the "type" extra; the done button compares it with "scrapbook" and "squarepic".
     */
    public String pickType;


    /**
     * The same selection as ImageItem objects, shown by selectedAdapter; positions match
     * selectedUris.
     */
    public ArrayList<ImageItem> selectedItems = new ArrayList<>();

    public TextView emptyText;

    /**
     * Loads the folder map off the main thread. Because AsyncTask is used with raw types, the
     * result travels as Object and is cast back in onPostExecute.
     */
    public class ImageFolderLoadTask extends AsyncTask {
        public LinkedHashMap<String, ArrayList<ImageItem>> imageFolders;

        @Override
        public void onPreExecute() {
            Log.v(":::", "onpre");
            // The progress layout shows while the query runs; onPostExecute hides it.
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public Object doInBackground(Object[] objArr) {
            try {
                Log.v(":::", "doInBackground");
                // If loadFolders throws, the catch leaves this empty map in place, so the task
                // still returns a map.
                imageFolders = new LinkedHashMap<>();
                imageFolders = loadFolders(ImagePicker2Activity.this);
            } catch (Error | Exception e2) {
                e2.printStackTrace();
            }
            return imageFolders;

        }

        @Override
        public void onPostExecute(Object obj) {
            // Runs on the main thread, so the views can be changed here.
            LinkedHashMap<String, ArrayList<ImageItem>> imageFolders = (LinkedHashMap) obj;
            folderAdapter = new FolderAdapter(ImagePicker2Activity.this, imageFolders);
            progressLayout.setVisibility(View.GONE);
            // An empty map, for example from no images or a failed query, shows the no-images text
            // and sets no list adapter.
            if (imageFolders.size() > 0) {
                folderList.setAdapter(folderAdapter);
            } else {
                noImagesText.setVisibility(View.VISIBLE);
            }
        }
    }

    // Groups the gallery images by their bucket (folder) name.
    public LinkedHashMap<String, ArrayList<ImageItem>> loadFolders(Context context) {
        LinkedHashMap<String, ArrayList<ImageItem>> linkedHashMap = new LinkedHashMap<>();
        // Requests id, file path, bucket name and orientation for every external image, with no
        // filter and default ordering.
        Cursor query = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data", "bucket_display_name", "orientation"}, null, null, null);
        // A null or empty cursor skips the loop and leaves the map empty.
        if (query != null && query.getCount() > 0) {
            while (query.moveToNext()) {
                try {
                    String path = query.getString(query.getColumnIndex("_data"));
                    String folder = query.getString(query.getColumnIndex("bucket_display_name"));
                    String id = query.getString(query.getColumnIndex("_id"));
                    String orientation = query.getString(query.getColumnIndex("orientation"));
                    // Images with no stored orientation get "0", so every item carries an
                    // orientation string.
                    if (orientation == null) {
                        orientation = "0";
                    }
                    Log.v(":::imagepicker", id + " ::: " + folder + " ::: " + path + " ::: " + orientation);
                    // LinkedHashMap keeps insertion order, so folders appear in the order their
                    // first image arrives. For example, rows from Camera, Screenshots, Camera give
                    // Camera with two items, then Screenshots with one.
                    if (linkedHashMap.containsKey(folder)) {
                        ArrayList<ImageItem> arrayList = linkedHashMap.get(folder);
                        ImageItem imageItem = new ImageItem();
                        imageItem.id = id;
                        imageItem.orientation = orientation;
                        imageItem.uri = "file://" + path;
                        arrayList.add(imageItem);
                    } else {
                        ArrayList<ImageItem> arrayList2 = new ArrayList<>();
                        ImageItem imageItem2 = new ImageItem();
                        imageItem2.id = id;
                        imageItem2.orientation = orientation;
                        imageItem2.uri = "file://" + path;
                        arrayList2.add(imageItem2);
                        linkedHashMap.put(folder, arrayList2);
                    }
                } catch (Error | Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        if (query != null) {
            query.close();
        }

        return  linkedHashMap;
    }

    @Override
    public void onBackPressed() {
        // While the grid is showing, the folder list is hidden, so back only returns to the list
        // and keeps the selection.
        if (folderList.getVisibility() == View.GONE) {
            imageGrid.setVisibility(View.GONE);
            folderList.setVisibility(View.VISIBLE);
            return;
        }
       // From the folder list, back opens MainActivity and finishes this screen.
       Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);
        // The static lists may still hold a previous picker's selection, so they are cleared
        // before anything reads them.
        selectedImageIds.clear();
        selectedImageOrientations.clear();
        selectedUris = new ArrayList<>();
        headerLayout = (RelativeLayout) findViewById(R.id.header);
        // The header color comes from the int stored under "login_status", with black as the
        // fallback.
        headerLayout.setBackgroundColor(AppUtils.getInt(this, "login_status", getResources().getColor(R.color.black)));
        maxCount = getIntent().getIntExtra("max", 9);
        pickType = getIntent().getStringExtra("type");
        itemMargin = (int) getResources().getDimension(R.dimen.margin3dp);
        footerLayout = (LinearLayout) findViewById(R.id.lay_footer);
        countText = (TextView) findViewById(R.id.txt_count);
        selectedPhotosView = (RecyclerView) findViewById(R.id.rc_selected_photos);
        doneButton = (ImageView) findViewById(R.id.layout_done);
        emptyText = (TextView) findViewById(R.id.selected_photos_empty);
        ((TextView) findViewById(R.id.txt_img)).setText(getResources().getString(R.string.txt_count) + " " + maxCount + " " + getResources().getString(R.string.images));
        loadFolders(this);
        // selectedUris is empty at this point, so this hides the footer and done button, shows the
        // empty text and sets the count to "0/max".
        updateUi();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // Built vertical, then switched to horizontal, so the chosen photos scroll sideways in one
        // row.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        selectedPhotosView.setLayoutManager(linearLayoutManager);
        selectedPhotosView.addItemDecoration(new LinearSpacingItemDecoration(itemMargin, RecyclerView.VERTICAL));

        selectedPhotosView.setHasFixedSize(true);
        selectedAdapter = new SelectedPhotosAdapter(this);
        // The adapter holds the same list that onImageSelected and removeImage change, and both of
        // them call notifyDataSetChanged afterwards.
        selectedAdapter.setItems(selectedItems);
        selectedPhotosView.setAdapter(selectedAdapter);
        imageGrid = (RecyclerView) findViewById(R.id.image_recyclerView);
        imageGrid.setHasFixedSize(true);
        // The folder's images are laid out three to a row.
        imageGrid.setLayoutManager(new GridLayoutManager(this, 3));
        folderList = (ListView) findViewById(R.id.folder_grid);
        progressLayout = (LinearLayout) findViewById(R.id.lay_loadprogress);
        noImagesText = (TextView) findViewById(R.id.tv_msg);
        // Started only after folderList, progressLayout and noImagesText are found, because
        // onPreExecute and onPostExecute use them.
        new ImageFolderLoadTask().execute(new String[]{""});
        imageGrid.addItemDecoration(new GridSpacingItemDecoration(itemMargin));
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing chosen, a toast asks for at least one image and no screen is
                // started.
                if (selectedUris.size() == 0) {
                    Toast.makeText(ImagePicker2Activity.this, getResources().getString(R.string.min_count_msg) + " 1 " + getResources().getString(R.string.images), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The static lists are copied into primitive arrays for the long[] and int[]
                // extras. For example, ids [12, 40] with orientations [0, 90] go out as those two
                // arrays, in pick order.
                long[] ids = new long[selectedImageIds.size()];

                for (int i = 0; i < selectedImageIds.size(); i++) {
                    Log.v("::::imageidarray", "before " + selectedImageIds.get(i));
                    ids[i] = selectedImageIds.get(i);
                    Log.v("::::imageidarray", "after " + ids[i]);
                }
                int[] orientations = new int[selectedImageOrientations.size()];
                for (int i = 0; i < selectedImageOrientations.size(); i++) {
                    Log.v("::::imageoriarray", "before " + selectedImageOrientations.get(i));
                    orientations[i] = selectedImageOrientations.get(i);
                    Log.v("::::imageoriarray", "after " + orientations[i]);
                }
                for (int i = 0; i < ids.length; i++) {
                    Log.v("::::imagearray", String.valueOf(ids[i]));
                }
                // "scrapbook" sets is_scrap_book, "squarepic" sets is_shape, and any other type
                // leaves both false.
                boolean isScrapBook = pickType.equals("scrapbook");
                boolean isShape = pickType.equals("squarepic");
                Intent intent = new Intent(ImagePicker2Activity.this, CollageActivity.class);
                intent.putExtra("photo_id_list", ids);
                intent.putExtra("photo_orientation_list", orientations);
                intent.putExtra("is_scrap_book", isScrapBook);
                intent.putExtra("is_shape", isShape);
                startActivity(intent);
                finish();
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The on-screen back button goes through onBackPressed, so it gets the same
                // two-step behaviour.
                ImagePicker2Activity.this.onBackPressed();

            }
        });
        folderList.setOnItemClickListener(new FolderClickListener(this));


    }

    /**
     * Removes one chosen image from all four selection lists, then refreshes the strip, the grid
     * and the counter. The id l and the uri are expected to belong to the same selected image.
     */
    public void removeImage(Long l, Uri uri) {
        Log.v("::::sizebefore", selectedItems.size() + "   " + selectedUris.indexOf(uri));
        // The uri's position is read before the uri is removed, since indexOf would no longer find
        // it afterwards; that position is the item's place in selectedItems.
        selectedItems.remove(selectedUris.indexOf(uri));
        Log.v("::::sizeafter", String.valueOf(selectedItems.size()));
        selectedAdapter.setItems(selectedItems);
        selectedAdapter.notifyDataSetChanged();
        selectedUris.remove(uri);
        // The orientation goes by the image's index, found before its id is removed, so repeated
        // values like two 0s keep the alignment with selectedImageIds.
        selectedImageOrientations.remove(selectedImageIds.indexOf(l));
        selectedImageIds.remove(l);
        if (selectedUris.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            footerLayout.setVisibility(View.GONE);
        }
        // imageAdapter is set only by FolderClickListener, so this call relies on a folder having
        // been opened.
        imageAdapter.notifyDataSetChanged();
        updateUi();
    }

    /**
     * Shows the footer and done button only while something is selected, and writes the count
     * against the limit, for example "2/9".
     */
    public final void updateUi() {
        if (selectedUris.size() >= 1) {
            footerLayout.setVisibility(View.VISIBLE);
            doneButton.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } else {
            footerLayout.setVisibility(View.GONE);
            doneButton.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
        countText.setText(selectedUris.size() + "/" + maxCount);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
