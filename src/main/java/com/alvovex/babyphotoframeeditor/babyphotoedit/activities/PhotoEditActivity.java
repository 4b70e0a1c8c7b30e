/*
 * Builds a square editor as wide as the screen, with the movable photo in a lower layer and the
 * frame picture above it, and saves by drawing the container. PhotoPathHolder carries the photo
 * path between screens. A path already set is used at once; otherwise the picker starts and its
 * result fills the holder. Save clears the holder, so the next editor asks for a new photo.
 */
package com.alvovex.babyphotoframeeditor.babyphotoedit.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alvovex.babyphotoframeeditor.R;
import com.alvovex.babyphotoframeeditor.babyphotoedit.StickerViewImage;

import app.photo.editor.edit.state.PhotoPathHolder;
import app.photo.editor.utils.ImageUtils;
import common.support.shared.util.AppUtils;
import lib.editor.core.bitmap.BitmapLoader;

import java.util.ArrayList;

/**
 * Puts the photo at PhotoPathHolder.imagePath (asked for from the device when unset) under the
 * "frame" picture, in a StickerViewImage the user moves, zooms and rotates; Save writes the
 * framed picture to the save folder.
 */
public class PhotoEditActivity extends AppCompatActivity {
    public static final int PICK_PHOTO = 1;
    public FrameLayout container;
    public StickerViewImage photoView;
    public ImageView frameView;
    /**
     * The screen width in pixels, used as the side of the container, of both layers and of the
     * photo's load bounds.
     */
    public int size;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        size = getResources().getDisplayMetrics().widthPixels;
        container = findViewById(R.id.container);
        container.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        photoView = new StickerViewImage(this);
        photoView.setScaleType(ImageView.ScaleType.MATRIX);
        // Added first, so it sits under frameView.
        container.addView(photoView, size, size);
        frameView = new ImageView(this);
        // FIT_XY stretches the frame to fill the square, whatever the frame's own proportions.
        frameView.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(frameView, size, size);
        String frame = getIntent().getStringExtra("frame");
        if (frame != null) {
            // Without a "frame" extra the top layer stays empty.
            ImageUtils.loadUrl(frameView, frame);
        }
        if (PhotoPathHolder.imagePath != null) {
            showPhoto();
        } else {
            // Asks the picker for exactly one photo; onActivityResult takes it.
            startActivityForResult(new Intent(this, ImagePickerActivity.class).putExtra("max", 1), PICK_PHOTO);
        }
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.save).setOnClickListener(v -> {
            PhotoPathHolder.imagePath = null;
            // drawView captures the container at its laid-out size, so the PNG is size by size and
            // holds both layers.
            AppUtils.saveAndShow(this, AppUtils.drawView(container));
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the holder unset and the editor empty.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK) {
            ArrayList<Uri> images = data.getParcelableArrayListExtra("imageUriArr");
            // The picker returns after one tap here, so its list holds a single uri.
            PhotoPathHolder.imagePath = AppUtils.getPathFromURIForMultiPhoto(images.get(0), this);
            showPhoto();
        }
    }

    // The photo starts scaled to cover the frame.
    private void showPhoto() {
        Bitmap photo = new BitmapLoader().loadBitmap(new int[]{size, size}, PhotoPathHolder.imagePath);
        if (photo == null) {
            Toast.makeText(this, getString(R.string.error_img_not_found), Toast.LENGTH_SHORT).show();
            return;
        }
        photoView.setImageBitmap(photo);
        // The larger ratio makes the photo cover the square. With size 1080 and a 1080x720 photo,
        // the scale is max(1, 1.5) = 1.5, giving 1620x1080, which overflows the width and fills
        // the height.
        float scale = Math.max((float) size / photo.getWidth(), (float) size / photo.getHeight());
        // StickerViewImage's imageMatrix field is changed and then handed back through
        // setImageMatrix, so the view and its field start from the same scale.
        photoView.imageMatrix.setScale(scale, scale);
        photoView.setImageMatrix(photoView.imageMatrix);
    }
}
