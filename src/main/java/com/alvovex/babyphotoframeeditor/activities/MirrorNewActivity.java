/*
 * Loads the photo once, builds a new bitmap from its left half and that half flipped, and shows
 * and saves only that new bitmap. A missing path or an unreadable file ends the screen with a
 * toast.
 */
package com.alvovex.babyphotoframeeditor.activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alvovex.babyphotoframeeditor.R;

import common.support.shared.util.AppUtils;
import lib.editor.core.bitmap.BitmapLoader;

/**
 * Shows the left half of the photo at "selectedImagePath" (no larger than "MAX_SIZE") beside its
 * mirror image; Save writes that picture to the save folder.
 */
public class MirrorNewActivity extends AppCompatActivity {
    public Bitmap mirrored;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        // When the caller sends no value, the default is 1500; loadBitmap fits the photo within
        // this square and keeps its proportions.
        int maxSize = getIntent().getIntExtra("MAX_SIZE", 1500);
        String path = getIntent().getStringExtra("selectedImagePath");
        Bitmap source = path == null ? null : new BitmapLoader().loadBitmap(new int[]{maxSize, maxSize}, path);
        if (source == null) {
            Toast.makeText(this, getString(R.string.error_img_not_found), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Kept in a field so that Save writes the same bitmap that is shown.
        mirrored = mirror(source);
        ImageView image = new ImageView(this);
        image.setAdjustViewBounds(true);
        image.setImageBitmap(mirrored);
        ((FrameLayout) findViewById(R.id.container)).addView(image);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.save).setOnClickListener(v -> AppUtils.saveAndShow(this, mirrored));
    }

    /**
     * The output width is twice half, so an odd width drops the source's last column: a
     * 1001-pixel-wide photo gives half 500 and an output 1000 wide. The max call gives a
     * 1-pixel-wide source an output 2 pixels wide.
     */
    public static Bitmap mirror(Bitmap source) {
        int half = Math.max(1, source.getWidth() / 2);
        Bitmap out = Bitmap.createBitmap(half * 2, source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Rect left = new Rect(0, 0, half, source.getHeight());
        canvas.drawBitmap(source, left, left, null);
        // Flips the canvas about x = half, so the second draw of the same left rectangle lands on
        // half to 2*half, mirrored.
        canvas.scale(-1, 1, half, 0);
        canvas.drawBitmap(source, left, left, null);
        return out;
    }
}
