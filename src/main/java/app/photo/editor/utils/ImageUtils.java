package app.photo.editor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageUtils {

    /**
     * The longest side, in pixels, that each of imageCount ARGB pictures may have so that together
     * they fill at most a quarter of the heap, and never more than maxSize.
     */
    public static int getMaxSize(Context context, int imageCount, float maxSize) {
        long budget = Runtime.getRuntime().maxMemory() / 4 / Math.max(1, imageCount);
        return (int) Math.min(maxSize, Math.sqrt(budget / 4.0));
    }

    // Lets the pictures decoded so far go before the next editor decodes its own.
    public static void cleanUp() {
        System.gc();
    }

    // Downloads the picture at url off the main thread and shows it in view.
    public static void loadUrl(ImageView view, String url) {
        new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                new Handler(Looper.getMainLooper()).post(() -> view.setImageBitmap(bitmap));
            } catch (Exception e) {
                Log.v(":::loadUrl", url + " " + e);
            }
        }).start();
    }
}
