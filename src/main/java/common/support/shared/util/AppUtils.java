package common.support.shared.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.alvovex.babyphotoframeeditor.R;
import com.alvovex.babyphotoframeeditor.activities.SaveImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Preferences, paths and the save folder shared by the screens.
 */
public class AppUtils {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void putInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }

    // A file uri gives its path; a content uri gives the file path the media store holds for it.
    public static String getPathFromURIForMultiPhoto(Uri uri, Context context) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    // The folder the editors save into and My Creation lists.
    public static String getSaveDirectory(Context context) {
        File folder = new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES), context.getString(R.string.app_name));
        folder.mkdirs();
        return folder.getPath();
    }

    // Scanning the path once the file is gone drops it from the media store, if it was there.
    public static void deleteImage(Context context, ContentResolver resolver, File file) {
        file.delete();
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    public static Bitmap drawView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    // Writes the picture as a PNG into the save folder and opens the save screen on it.
    public static void saveAndShow(Activity activity, Bitmap bitmap) {
        File file = new File(getSaveDirectory(activity), "IMG_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        activity.startActivity(new Intent(activity, SaveImageActivity.class).putExtra("imagePath", file.getPath()));
        activity.finish();
    }
}
