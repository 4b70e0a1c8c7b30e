/*
 * Loads each chosen photo fitted to a screen-wide square, rotates it by its orientation, and drops
 * any photo that fails to load; if none are left, the screen ends. The remaining photos fill the
 * square container either as grid cells or as StickerViewImage layers, and Save draws the
 * container.
 */
package com.alvovex.babyphotoframeeditor.collagelib;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alvovex.babyphotoframeeditor.R;
import com.alvovex.babyphotoframeeditor.babyphotoedit.StickerViewImage;

import common.support.shared.util.AppUtils;
import lib.editor.core.bitmap.BitmapLoader;

import java.util.ArrayList;

/**
 * Lays the chosen photos ("photo_id_list" with "photo_orientation_list", or the camera's
 * "selected_image_path") out as one square picture: a grid, or with "is_scrap_book" a pile of
 * photos that each move, zoom and rotate; Save writes it to the save folder.
 */
public class CollageActivity extends AppCompatActivity {
    public FrameLayout container;
    public ArrayList<Bitmap> photos = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        int size = getResources().getDisplayMetrics().widthPixels;
        container = findViewById(R.id.container);
        container.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        int[] bounds = {size, size};
        // A camera path takes precedence, and the id list is then ignored.
        String cameraPath = getIntent().getStringExtra("selected_image_path");
        long[] ids = getIntent().getLongArrayExtra("photo_id_list");
        // Parallel to ids and read at the same index, so it needs at least as many entries.
        int[] orientations = getIntent().getIntArrayExtra("photo_orientation_list");
        if (cameraPath != null) {
            addPhoto(new BitmapLoader().loadBitmap(bounds, cameraPath), 0);
        } else {
            for (int i = 0; i < ids.length; i++) {
                // Builds a content uri from the media store id and resolves it to a file path. A
                // null path counts as a failed load.
                String path = AppUtils.getPathFromURIForMultiPhoto(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ids[i]), this);
                addPhoto(path == null ? null : new BitmapLoader().loadBitmap(bounds, path), orientations[i]);
            }
        }
        if (photos.isEmpty()) {
            Toast.makeText(this, getString(R.string.error_img_not_found), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (getIntent().getBooleanExtra("is_scrap_book", false)) {
            layOutScrapbook(size);
        } else {
            layOutGrid(size);
        }
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.save).setOnClickListener(v -> AppUtils.saveAndShow(this, AppUtils.drawView(container)));
    }

    /**
     * A null bitmap is skipped, so photos can be shorter than ids, and both layouts count only the
     * photos that loaded.
     */
    private void addPhoto(Bitmap bitmap, int orientation) {
        if (bitmap != null) {
            Matrix rotation = new Matrix();
            // The angle is in degrees, and the final true filters the rotated pixels. An
            // orientation of 0 gives an unrotated copy.
            rotation.postRotate(orientation);
            photos.add(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true));
        }
    }

    // Columns and rows as even as the count allows, each cell cropped to fill.
    private void layOutGrid(int size) {
        // For 5 photos: columns = ceil(sqrt 5) = 3 and rows = (5 + 2) / 3 = 2, which leaves one
        // cell empty.
        int columns = (int) Math.ceil(Math.sqrt(photos.size()));
        int rows = (photos.size() + columns - 1) / columns;
        for (int i = 0; i < photos.size(); i++) {
            ImageView cell = new ImageView(this);
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.setImageBitmap(photos.get(i));
            // With size 1080 and 5 photos, each cell is 360x540.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size / columns, size / rows);
            // Multiplies before dividing. Photo 4 is in column 1, row 1, at left 1*1080/3 = 360
            // and top 1*1080/2 = 540.
            params.leftMargin = i % columns * size / columns;
            params.topMargin = i / columns * size / rows;
            container.addView(cell, params);
        }
    }

    // Half-size photos, each a StickerViewImage, set down in a diagonal cascade.
    private void layOutScrapbook(int size) {
        // Spreads the corners over half the side, so the last box ends at the far corner. Four
        // photos at size 1080 give step 540/3 = 180 and margins 0, 180, 360 and 540. A single
        // photo gets step 0, which avoids dividing by zero.
        int step = photos.size() > 1 ? size / 2 / (photos.size() - 1) : 0;
        for (int i = 0; i < photos.size(); i++) {
            Bitmap photo = photos.get(i);
            StickerViewImage sticker = new StickerViewImage(this);
            sticker.setScaleType(ImageView.ScaleType.MATRIX);
            sticker.setImageBitmap(photo);
            // The smaller ratio fits the whole photo inside its half-size box.
            float scale = Math.min(size / 2f / photo.getWidth(), size / 2f / photo.getHeight());
            sticker.imageMatrix.setScale(scale, scale);
            sticker.setImageMatrix(sticker.imageMatrix);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size / 2, size / 2);
            params.leftMargin = i * step;
            params.topMargin = i * step;
            // Each photo is added after the ones before it, so it is drawn above them.
            container.addView(sticker, params);
        }
    }
}
