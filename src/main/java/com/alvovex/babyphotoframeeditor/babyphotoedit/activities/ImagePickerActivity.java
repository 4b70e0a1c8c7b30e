/*
 * Reads every image's id and file path from the media store into ImageItems and shows them in
 * three columns. Tapped images are collected until max is reached; Back finishes with no result
 * set.
 */
package com.alvovex.babyphotoframeeditor.babyphotoedit.activities;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvovex.babyphotoframeeditor.R;

import photo.picker.gallery.adapter.ImageAdapter;
import photo.picker.gallery.adapter.ImageItem;

import java.util.ArrayList;

/**
 * Grid of the device's images; once "max" of them are tapped it returns RESULT_OK with their
 * uris in the "imageUriArr" extra.
 */
public class ImagePickerActivity extends AppCompatActivity {
    public ArrayList<ImageItem> images = new ArrayList<>();
    public ArrayList<Uri> selectedUris = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_image);
        int max = getIntent().getIntExtra("max", 1);
        // The "_data" column holds the file path. Try-with-resources closes the cursor, and a null
        // cursor gives an empty grid.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data"}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.id = cursor.getString(0);
                // Each item's orientation is fixed at "0" here.
                item.orientation = "0";
                item.uri = "file://" + cursor.getString(1);
                images.add(item);
            }
        }
        ImageAdapter adapter = new ImageAdapter(this, null, images);
        adapter.selectListener = position -> {
            // Each tap adds one uri, repeats included, so tapping one image twice with max 2
            // returns that image twice.
            selectedUris.add(Uri.parse(images.get(position).uri));
            // With the default max of 1, the first tap finishes the screen.
            if (selectedUris.size() >= max) {
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("imageUriArr", selectedUris));
                finish();
            }
        };
        RecyclerView grid = findViewById(R.id.image_recyclerView);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(adapter);
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
