/*
 * Drives the collage, square pic and scrapbook tiles through the multi-image picker, plus the
 * camera tile, under Robolectric. It checks what each hands to CollageActivity and that saving
 * writes a picture as wide as the collage container. Every test starts at MainActivity and moves
 * between screens with TestSupport.follow. Before each test, three PNGs are put into the media
 * store, and one of them is given an orientation of 90.
 */
package com.alvovex.babyphotoframeeditor;

import static com.alvovex.babyphotoframeeditor.TestSupport.follow;
import static com.alvovex.babyphotoframeeditor.TestSupport.item;
import static com.alvovex.babyphotoframeeditor.TestSupport.media;
import static com.alvovex.babyphotoframeeditor.TestSupport.png;
import static com.alvovex.babyphotoframeeditor.TestSupport.startMain;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovex.babyphotoframeeditor.aaamultipleimagepicker.ImagePicker2Activity;
import com.alvovex.babyphotoframeeditor.activities.MainActivity;
import com.alvovex.babyphotoframeeditor.activities.SaveImageActivity;
import com.alvovex.babyphotoframeeditor.babyphotoedit.StickerViewImage;
import com.alvovex.babyphotoframeeditor.collagelib.CollageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CollageTest {

    @Before
    public void putPhotosIntoMediaStore() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "Camera");
        // The three files share one Camera folder, which is why openFolder expects exactly one
        // folder. Only media row 0 gets an orientation here; the other photos are expected to come
        // through as 0.
        media(png(new File(folder, "one.png")), png(new File(folder, "two.png")), png(new File(folder, "three.png")))
                .orientations.put(0, "90");
    }

    private ImagePicker2Activity openPicker(int tile) {
        MainActivity main = startMain();
        main.findViewById(tile).performClick();
        return follow(main, ImagePicker2Activity.class);
    }

    private void openFolder(ImagePicker2Activity picker) {
        ListView folders = picker.folderList;
        assertEquals(1, folders.getAdapter().getCount());
        // performItemClick needs a row view, so the adapter builds row 0 itself. The click must
        // then hide the folder list and show that folder's grid.
        folders.performItemClick(folders.getAdapter().getView(0, null, folders), 0, 0);
        assertEquals(View.GONE, folders.getVisibility());
    }

    private void save(CollageActivity collage) {
        collage.findViewById(R.id.save).performClick();
        SaveImageActivity save = follow(collage, SaveImageActivity.class);
        // The saved file must lie under the app's save directory, and its width must equal the
        // on-screen container's, so the collage is saved at view size.
        assertTrue(save.imagePath.startsWith(common.support.shared.util.AppUtils.getSaveDirectory(collage)));
        assertEquals(collage.container.getWidth(), BitmapFactory.decodeFile(save.imagePath).getWidth());
    }

    @Test
    public void collagePicksRemovesAndSavesTheChosenPhotos() {
        ImagePicker2Activity picker = openPicker(R.id.layout_college);
        openFolder(picker);
        item(picker.imageGrid, 0).performClick();
        item(picker.imageGrid, 1).performClick();
        // The counter reads selected/maximum, and this tile allows 9.
        assertEquals("2/9", ((TextView) picker.findViewById(R.id.txt_count)).getText().toString());
        // Removing through the strip's remove control must lower the counter as well.
        item(picker.selectedPhotosView, 0).findViewById(R.id.remove).performClick();
        assertEquals("1/9", ((TextView) picker.findViewById(R.id.txt_count)).getText().toString());
        item(picker.imageGrid, 0).performClick();
        item(picker.imageGrid, 2).performClick();
        // After grid 0 is re-added and grid 2 added, the strip holds three photos. Removing strip
        // position 2 leaves two for the collage.
        item(picker.selectedPhotosView, 2).findViewById(R.id.remove).performClick();

        // Back while a folder is open must return to the folder list rather than leave the picker,
        // because done is pressed next on this same activity.
        picker.onBackPressed();
        assertEquals(View.VISIBLE, picker.folderList.getVisibility());
        picker.findViewById(R.id.layout_done).performClick();
        CollageActivity collage = follow(picker, CollageActivity.class);
        // Ids and orientations travel as parallel arrays matched by index, so the photo with id 1
        // is the one carrying 90.
        assertArrayEquals(new long[]{2, 1}, collage.getIntent().getLongArrayExtra("photo_id_list"));
        assertArrayEquals(new int[]{0, 90}, collage.getIntent().getIntArrayExtra("photo_orientation_list"));
        assertEquals(2, collage.photos.size());
        save(collage);
    }

    @Test
    public void squarePicRefusesPastItsMaxAndDoneNeedsOnePhoto() {
        ImagePicker2Activity picker = openPicker(R.id.layout_square_pic);
        picker.findViewById(R.id.layout_done).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(picker.getString(R.string.min_count_msg)));
        openFolder(picker);
        item(picker.imageGrid, 0).performClick();
        item(picker.imageGrid, 1).performClick();
        assertEquals(1, picker.selectedUris.size());
        assertEquals(picker.getString(R.string.txt_count) + " 1 " + picker.getString(R.string.images), ShadowToast.getTextOfLatestToast());
        picker.findViewById(R.id.layout_done).performClick();
        assertTrue(follow(picker, CollageActivity.class).getIntent().getBooleanExtra("is_shape", false));
    }

    @Test
    public void scrapbookLaysOutMovablePhotos() {
        ImagePicker2Activity picker = openPicker(R.id.layout_scrapbook);
        openFolder(picker);
        item(picker.imageGrid, 0).performClick();
        item(picker.imageGrid, 1).performClick();
        picker.findViewById(R.id.layout_done).performClick();
        CollageActivity collage = follow(picker, CollageActivity.class);
        assertEquals(2, collage.container.getChildCount());
        StickerViewImage sticker = (StickerViewImage) collage.container.getChildAt(1);
        float[] centre = centreOf(sticker);
        // Two quarter turns about the picture's centre make half a turn, and the centre must stay
        // put within half a pixel.
        turnAQuarter(sticker, centre[0], centre[1]);
        turnAQuarter(sticker, centre[0], centre[1]);
        assertArrayEquals(centre, centreOf(sticker), 0.5f);
        float[] values = new float[9];
        sticker.imageMatrix.getValues(values);
        // values[0] is the matrix's x scale, which is scale times cos of the angle. At 180 degrees
        // it is negative, whereas an unturned picture keeps it positive.
        assertTrue("turned half round", values[0] < 0);
        save(collage);
    }

    // Where the middle of the sticker's picture is on screen.
    private static float[] centreOf(StickerViewImage sticker) {
        // Starts from the drawable's own middle, e.g. (20, 15) for a 40 by 30 drawable, then maps
        // it through imageMatrix into view coordinates.
        float[] centre = {sticker.getDrawable().getIntrinsicWidth() / 2f, sticker.getDrawable().getIntrinsicHeight() / 2f};
        sticker.imageMatrix.mapPoints(centre);
        return centre;
    }

    // Two fingers across (x, y) and a third beside them, then the two turned a quarter about it.
    private static void turnAQuarter(View sticker, float x, float y) {
        touch(sticker, MotionEvent.ACTION_DOWN, x + 40, y);
        // Each call lists every pointer that is down, in id order, which is how touch assigns ids.
        touch(sticker, MotionEvent.ACTION_POINTER_DOWN, x + 40, y, x - 40, y);
        touch(sticker, MotionEvent.ACTION_POINTER_DOWN, x + 40, y, x - 40, y, x + 40, y + 40);
        // Pointer 0 moves from (x+40, y) to (x, y+40) and pointer 1 from (x-40, y) to (x, y-40).
        // Their midpoint stays (x, y) and their distance stays 80, so only their angle changes, by
        // 90 degrees; the third pointer does not move.
        touch(sticker, MotionEvent.ACTION_MOVE, x, y + 40, x, y - 40, x + 40, y + 40);
        touch(sticker, MotionEvent.ACTION_UP, x, y + 40);
    }

    private static void touch(View view, int action, float... xy) {
        // xy holds one x, y pair per pointer, so six floats make three pointers. Ids are the pair
        // indexes, so a finger keeps its id across calls.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event times, meta and button states, device, edge flags, source and flags are
        // all 0, and both precisions are 1. The event goes straight to the view's
        // dispatchTouchEvent, with no window hit-testing.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void cameraPictureOpensTheEditor() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.layout_camera).performClick();
        // The camera tile must start ACTION_IMAGE_CAPTURE for a result, naming the file to write
        // in EXTRA_OUTPUT.
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The test writes the PNG at that path itself and then reports RESULT_OK with null data
        // under request code 100. The activity must therefore read the picture from the file it
        // named.
        png(new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        main.onActivityResult(100, Activity.RESULT_OK, null);
        CollageActivity collage = follow(main, CollageActivity.class);
        assertEquals(1, collage.photos.size());
        save(collage);
    }
}
