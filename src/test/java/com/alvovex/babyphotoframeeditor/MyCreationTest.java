/*
 * Tests the saved-pictures screen and SaveImageActivity. It covers listing newest first, the empty
 * state, opening a saved picture, sharing it through a content uri, deleting it after
 * confirmation, and an empty path. Files are written straight into AppUtils.getSaveDirectory, so
 * the screens read exactly what each test put there.
 */
package com.alvovex.babyphotoframeeditor;

import static com.alvovex.babyphotoframeeditor.TestSupport.follow;
import static com.alvovex.babyphotoframeeditor.TestSupport.item;
import static com.alvovex.babyphotoframeeditor.TestSupport.png;
import static com.alvovex.babyphotoframeeditor.TestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.alvovex.babyphotoframeeditor.activities.MainActivity;
import com.alvovex.babyphotoframeeditor.activities.SaveImageActivity;
import com.alvovex.babyphotoframeeditor.mycreation.MyCreationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import common.support.shared.util.AppUtils;

import java.io.File;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {

    private MyCreationActivity openMyCreation() {
        MainActivity main = startMain();
        main.findViewById(R.id.layout_mycreation).performClick();
        return follow(main, MyCreationActivity.class);
    }

    @Test
    public void listsSavedFilesNewestFirstAndATapOpensTheSaveScreen() throws Exception {
        File folder = new File(AppUtils.getSaveDirectory(org.robolectric.RuntimeEnvironment.getApplication()));
        File older = png(new File(folder, "b.png"));
        File newer = png(new File(folder, "a.png"));
        // Modified times set the order regardless of when the files were written: a.png is newest
        // at 2000000 ms, b.png older at 1000000.
        older.setLastModified(1000000L);
        newer.setLastModified(2000000L);
        File drafts = new File(folder, "drafts");
        drafts.mkdir();
        // The drafts folder gets the oldest time and is still counted, giving three entries in
        // all.
        drafts.setLastModified(500000L);

        MyCreationActivity creation = openMyCreation();
        assertFalse(creation.adsDialog.isShowing());
        assertEquals(View.GONE, creation.errorLayout.getVisibility());
        assertEquals(3, creation.adapter.getItemCount());
        // The first entry must be the file with the latest modified time.
        assertEquals(newer.getPath(), creation.videoList.get(0).path);

        item(creation.recyclerView, 0).performClick();
        SaveImageActivity save = follow(creation, SaveImageActivity.class);
        assertEquals(newer.getPath(), save.imagePath);
        // The save screen must show the picture as a decoded bitmap, with its ads dialog closed.
        assertTrue(((ImageView) save.findViewById(R.id.share_imageView)).getDrawable() instanceof BitmapDrawable);
        assertFalse(save.adsDialog.isShowing());
    }

    @Test
    public void emptyFolderShowsTheErrorAndCreateReturnsToMain() {
        MyCreationActivity creation = openMyCreation();
        // Nothing is written to the save directory in this test, so the list is empty and the
        // error layout shows.
        assertEquals(View.VISIBLE, creation.errorLayout.getVisibility());
        creation.createVideoView.performClick();
        // createVideoView must go back to MainActivity and finish this screen.
        assertEquals(MainActivity.class.getName(), shadowOf(creation).getNextStartedActivity().getComponent().getClassName());
        assertTrue(creation.isFinishing());
    }

    @Test
    public void saveScreenSharesThroughTheFileProviderAndDeletesAfterConfirmation() throws Exception {
        File saved = png(new File(AppUtils.getSaveDirectory(org.robolectric.RuntimeEnvironment.getApplication()), "IMG_1.png"));
        SaveImageActivity save = Robolectric.buildActivity(SaveImageActivity.class,
                new Intent().putExtra("imagePath", "file://" + saved.getPath())).setup().get();

        save.findViewById(R.id.facebook).performClick();
        // With no package for that target installed, the facebook control only toasts.
        assertEquals("Facebook App is not installed", ShadowToast.getTextOfLatestToast());

        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        // Installing a package with that name in the shadow package manager lets the instagram
        // control share to it.
        shadowOf(save.getPackageManager()).installPackage(instagram);
        save.findViewById(R.id.instagram).performClick();
        Intent chooser = shadowOf(save).getNextStartedActivity();
        // The share intent is wrapped in a chooser and targeted at that package.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.instagram.android", share.getPackage());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The picture is shared as a content uri, not a file path. Reading it back through the
        // content resolver must yield as many bytes as the file holds.
        assertEquals("content", stream.getScheme());
        try (InputStream in = save.getContentResolver().openInputStream(stream)) {
            assertEquals(saved.length(), in.readAllBytes().length);
        }

        save.findViewById(R.id.share_more).performClick();
        share = shadowOf(save).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // share_more must share the same content uri.
        assertEquals(stream, share.getParcelableExtra(Intent.EXTRA_STREAM));

        save.findViewById(R.id.mycreation).performClick();
        assertEquals(MyCreationActivity.class.getName(), shadowOf(save).getNextStartedActivity().getComponent().getClassName());

        save.findViewById(R.id.delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // iv_no dismisses the dialog without deleting, so the file must still exist.
        confirm.findViewById(R.id.iv_no).performClick();
        assertTrue(saved.exists());
        save.findViewById(R.id.delete).performClick();
        // iv_yes must delete the file, toast and open MainActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_yes).performClick();
        assertFalse(saved.exists());
        assertEquals("Image Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(save).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyImagePathToastsAndShowsNothing() {
        SaveImageActivity save = Robolectric.buildActivity(SaveImageActivity.class, new Intent().putExtra("imagePath", "")).setup().get();
        // An empty path must toast and leave the image view without a drawable.
        assertEquals("failed to load image", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ((ImageView) save.findViewById(R.id.share_imageView)).getDrawable());
    }
}
