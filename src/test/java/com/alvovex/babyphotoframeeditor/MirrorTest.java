/*
 * Covers the mirror tile. A picked photo goes through the single-image picker to MirrorNewActivity
 * and is saved with one half mirrored, and an unreadable uri makes the mirror screen toast and
 * close. The picker is built from the intent MainActivity started, and its result is delivered
 * back to MainActivity by hand.
 */
package com.alvovex.babyphotoframeeditor;

import static com.alvovex.babyphotoframeeditor.TestSupport.follow;
import static com.alvovex.babyphotoframeeditor.TestSupport.item;
import static com.alvovex.babyphotoframeeditor.TestSupport.media;
import static com.alvovex.babyphotoframeeditor.TestSupport.png;
import static com.alvovex.babyphotoframeeditor.TestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.content.Intent;
import android.net.Uri;

import com.alvovex.babyphotoframeeditor.activities.MainActivity;
import com.alvovex.babyphotoframeeditor.activities.MirrorNewActivity;
import com.alvovex.babyphotoframeeditor.activities.SaveImageActivity;
import com.alvovex.babyphotoframeeditor.babyphotoedit.activities.ImagePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MirrorTest {

    @Test
    public void pickedImageIsSavedWithItsLeftHalfMirrored() throws Exception {
        // A 40 by 30 PNG drawn from red and blue, so a mirrored half shows up as red at both
        // edges.
        File photo = png(new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "Camera/photo.png"), 40, 30, Color.RED, Color.BLUE);
        media(photo);
        MainActivity main = startMain();
        main.findViewById(R.id.layout_mirror).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), request.intent.getComponent().getClassName());
        // The mirror tile uses request code 3, which the second test reuses to reach the same
        // result handling.
        assertEquals(3, request.requestCode);

        ImagePickerActivity picker = org.robolectric.Robolectric.buildActivity(ImagePickerActivity.class, request.intent).setup().get();
        item(picker.findViewById(R.id.image_recyclerView), 0).performClick();
        // One tap picks the image and finishes the picker with RESULT_OK. Its result intent is
        // then handed to MainActivity as the system would.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        MirrorNewActivity mirror = follow(main, MirrorNewActivity.class);
        mirror.findViewById(R.id.save).performClick();
        SaveImageActivity save = follow(mirror, SaveImageActivity.class);
        Bitmap saved = BitmapFactory.decodeFile(save.imagePath);
        // Mirroring keeps the width of 40. Red at column 0 and at column 39 shows that the right
        // edge now copies the left.
        assertEquals(40, saved.getWidth());
        assertEquals(Color.RED, saved.getPixel(0, 5));
        assertEquals(Color.RED, saved.getPixel(39, 5));
    }

    @Test
    public void unreadableImageShowsNotFound() {
        MainActivity main = startMain();
        ArrayList<Uri> missing = new ArrayList<>();
        missing.add(Uri.parse("file:///nowhere/missing.png"));
        // A file uri to a missing file, sent in the same imageUriArr extra the picker returns.
        main.onActivityResult(3, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("imageUriArr", missing));
        MirrorNewActivity mirror = follow(main, MirrorNewActivity.class);
        assertEquals(main.getString(R.string.error_img_not_found), ShadowToast.getTextOfLatestToast());
        assertTrue(mirror.isFinishing());
    }
}
