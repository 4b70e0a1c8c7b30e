package com.alvovex.babyphotoframeeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.alvovex.babyphotoframeeditor.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as a user would (storage granted) and follows the screens it opens.
 */
public class TestSupport {

    public static MainActivity startMain() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        idle();
        return main;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Runs the main looper until done holds, for work that other threads hand back to it.
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        org.junit.Assert.assertTrue(done.getAsBoolean());
    }

    // Starts the screen that from opened last, checking that it is of class type.
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return activity;
    }

    // The item view that the list shows at position.
    public static View item(View list, int position) {
        GridView grid = (GridView) list;
        return grid.getAdapter().getView(position, null, grid);
    }

    // A PNG whose left half is left and right half is right.
    public static File png(File file, int width, int height, int left, int right) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(left);
        for (int x = width / 2; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, right);
            }
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static File png(File file) throws IOException {
        return png(file, 40, 30, Color.RED, Color.BLUE);
    }

    // Puts the files into the device's media store (as images of their folder) and returns it.
    public static MediaStoreProvider media(File... files) {
        MediaStoreProvider provider = new MediaStoreProvider();
        for (File file : files) {
            provider.files.add(file);
        }
        ShadowContentResolver.registerProviderInternal("media", provider);
        return provider;
    }

    /**
     * The media store's images table: _id is the file's index from 1, content://media/.../id one row;
     * orientation is "0" unless orientations gives the file's index another.
     */
    public static class MediaStoreProvider extends ContentProvider {
        public final List<File> files = new ArrayList<>();
        public final Map<Integer, String> orientations = new HashMap<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < files.size(); i++) {
                String id = String.valueOf(i + 1);
                if (uri.getPathSegments().size() > 3 && !uri.getLastPathSegment().equals(id)) {
                    continue;
                }
                MatrixCursor.RowBuilder row = cursor.newRow();
                for (String column : projection) {
                    row.add(column.equals("_id") ? id : column.equals("_data") ? files.get(i).getPath()
                            : column.equals("bucket_display_name") ? files.get(i).getParentFile().getName() : orientations.getOrDefault(i, "0"));
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
