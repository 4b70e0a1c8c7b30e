/*
 * Tests the frame tile against a local HTTP server that serves categories and frames from
 * stubs/frames. It covers the category list, the frame grid, picking the photo to frame and the
 * saved framed picture. It also covers the gallery result path and a server that refuses. The
 * server starts once per class, and its URL is published through the frame.server system property.
 * A green 40 by 30 PNG is put into the media store before each test.
 */
package com.alvovex.babyphotoframeeditor;

import static com.alvovex.babyphotoframeeditor.TestSupport.follow;
import static com.alvovex.babyphotoframeeditor.TestSupport.item;
import static com.alvovex.babyphotoframeeditor.TestSupport.media;
import static com.alvovex.babyphotoframeeditor.TestSupport.png;
import static com.alvovex.babyphotoframeeditor.TestSupport.startMain;
import static com.alvovex.babyphotoframeeditor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.alvovex.babyphotoframeeditor.activities.MainActivity;
import com.alvovex.babyphotoframeeditor.activities.SaveImageActivity;
import com.alvovex.babyphotoframeeditor.babyphotoedit.activities.CategoryFrameActivity;
import com.alvovex.babyphotoframeeditor.babyphotoedit.activities.ChooseFrameActivity;
import com.alvovex.babyphotoframeeditor.babyphotoedit.activities.ImagePickerActivity;
import com.alvovex.babyphotoframeeditor.babyphotoedit.activities.PhotoEditActivity;
import com.alvovex.babyphotoframeeditor.utils.Constants;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.photo.editor.edit.state.PhotoPathHolder;
import framestub.FrameServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FrameTest {
    private static HttpServer server;

    @BeforeClass
    public static void startFrameServer() throws Exception {
        // Port 0 lets the system choose a free port, so the actual port is read back from
        // getAddress.
        server = FrameServer.start(0, new File("stubs/frames"));
        System.setProperty("frame.server", "http://localhost:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopFrameServer() {
        server.stop(0);
    }

    @Before
    public void putPhotoIntoMediaStore() throws Exception {
        // imagePath is static and outlives a test, so it is cleared to keep one test's photo from
        // carrying into the next.
        PhotoPathHolder.imagePath = null;
        // Both colours are green, so in a saved picture green comes from the photo and any other
        // colour from the frame.
        media(png(new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "Camera/baby.png"), 40, 30, Color.GREEN, Color.GREEN));
    }

    // Saves the editor's picture: the frame's border covers the corner, the photo shows in the middle.
    private void saveFramedPicture(PhotoEditActivity editor) throws Exception {
        // waitFor polls until the frame image has been set, since it is fetched from the server.
        waitFor(() -> editor.frameView.getDrawable() != null);
        editor.findViewById(R.id.save).performClick();
        Bitmap saved = BitmapFactory.decodeFile(follow(editor, SaveImageActivity.class).imagePath);
        assertNotEquals(Color.GREEN, saved.getPixel(1, 1));
        assertEquals(Color.GREEN, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }

    @Test
    public void frameTileFetchesCategoriesFramesAndSavesAFramedPhoto() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.layout_frame).performClick();
        CategoryFrameActivity categories = follow(main, CategoryFrameActivity.class);
        // The counts and the first category's folder_name come from the stub server's data;
        // categoryList is static and read from the class.
        assertEquals(2, categories.categoryAdapter.getItemCount());
        assertEquals("Birthday", CategoryFrameActivity.categoryList.get(0).folder_name);

        item(categories.categoryRecycler, 0).performClick();
        ChooseFrameActivity frames = follow(categories, ChooseFrameActivity.class);
        assertEquals(2, frames.imagePaths.size());
        // The frame grid must lay out two columns.
        assertEquals(2, frames.imageRecycler.getNumColumns());

        item(frames.imageRecycler, 0).performClick();
        PhotoEditActivity editor = follow(frames, PhotoEditActivity.class);
        // The editor starts a picker for a result on opening. The test builds that picker from the
        // same intent and hands its result back by hand, since Robolectric records started
        // activities without running them.
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick.intent).setup().get();
        item(picker.findViewById(R.id.image_recyclerView), 0).performClick();
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        saveFramedPicture(editor);
    }

    @Test
    public void galleryPhotoGoesToTheEditor() throws Exception {
        MainActivity main = startMain();
        ArrayList<Uri> chosen = new ArrayList<>();
        chosen.add(Uri.parse("content://media/external/images/media/1"));
        // Request code 1 with an imageUriArr list is the gallery result path. The pixel check
        // expects this content uri to resolve to the green PNG from putPhotoIntoMediaStore.
        main.onActivityResult(1, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("imageUriArr", chosen));
        PhotoEditActivity editor = follow(main, PhotoEditActivity.class);
        assertEquals(Color.GREEN, ((BitmapDrawable) editor.photoView.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void refusedCategoryListToastsTheServersMessage() throws Exception {
        // A second server on a free port answers /frame with HTTP 200 and a body whose status is
        // false, so the refusal must be read from the body, not the HTTP status.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        refusing.createContext("/frame", exchange -> {
            byte[] body = "{\"status\":\"false\",\"message\":\"No frames today\"}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        refusing.start();
        // Constants.frameUrl is static, so the old value is kept and restored in finally. Later
        // tests then reach the stub server again even when an assertion here fails.
        String frameUrl = Constants.frameUrl;
        Constants.frameUrl = "http://localhost:" + refusing.getAddress().getPort() + "/frame";
        try {
            MainActivity main = startMain();
            main.findViewById(R.id.layout_frame).performClick();
            CategoryFrameActivity categories = follow(main, CategoryFrameActivity.class);
            assertEquals("No frames today", ShadowToast.getTextOfLatestToast());
            assertEquals(0, categories.categoryAdapter.getItemCount());
            // The progress dialog must be closed once the refusal is handled.
            assertFalse(categories.progressDialog.a.isShowing());
        } finally {
            Constants.frameUrl = frameUrl;
            refusing.stop(0);
        }
    }
}
