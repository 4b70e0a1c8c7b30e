/*
 * Checks MainActivity on its own: the tiles and ads dialog after start, the storage permission
 * request and its denial path, and what a granted tile stores and starts. It also checks the exit
 * dialog's three buttons. Each test builds a fresh activity through start, which also drains the
 * main looper.
 */
package com.alvovex.babyphotoframeeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.alvovex.babyphotoframeeditor.aaamultipleimagepicker.ImagePicker2Activity;
import com.alvovex.babyphotoframeeditor.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import common.support.shared.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs work the activity posted during setup, so state such as the ads dialog has
        // settled before the assertions read it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startShowsTilesAndClosesAdsDialogWhenTheAdFails() {
        MainActivity activity = start();
        for (int id : new int[]{R.id.layout_square_pic, R.id.layout_camera, R.id.layout_college, R.id.layout_mirror,
                R.id.layout_scrapbook, R.id.layout_frame, R.id.layout_mycreation}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // After the idle, the ads dialog must already be closed, and appHelper must exist.
        assertFalse(activity.adsDialog.isShowing());
        assertNotNull(activity.appHelper);
    }

    @Test
    public void tileAsksForPermissionAndDenialExplainsAndAsksAgain() {
        MainActivity activity = start();
        activity.findViewById(R.id.layout_college).performClick();
        Object firstRequest = shadowOf(activity).getLastRequestedPermission();
        // Without granted storage permissions, a tile asks for them with request code 200.
        assertEquals(200, shadowOf(activity).getLastRequestedPermission().requestCode);
        // An intent is started, but it has no explicit component, so the picker itself is not
        // opened.
        assertEquals(null, shadowOf(activity).getNextStartedActivity().getComponent());

        // One denied permission out of two is enough for the denial path, which shows a toast and
        // then an explanation dialog.
        activity.onRequestPermissionsResult(200, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission Denied.", ShadowToast.getTextOfLatestToast());
        AlertDialog explanation = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(explanation.isShowing());
        explanation.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button must issue a new request: a different object from the first, but
        // with the same code 200.
        assertNotSame(firstRequest, shadowOf(activity).getLastRequestedPermission());
        assertEquals(200, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void grantedTileStoresItsColourAndOpensThePicker() {
        MainActivity activity = start();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.layout_square_pic).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePicker2Activity.class.getName(), next.getComponent().getClassName());
        // The square pic tile allows one photo, passed as the max extra.
        assertEquals(1, next.getIntExtra("max", 0));
        // The tile's background colour is stored under the login_status key and read back with
        // AppUtils.getInt, defaulting to 0.
        assertEquals(activity.getResources().getColor(R.color.bg_squarepic_color), AppUtils.getInt(activity, "login_status", 0));
    }

    @Test
    public void backShowsExitDialogWhoseButtonsCloseLeaveAndRate() {
        MainActivity activity = start();
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.close).performClick();
        assertFalse(exit.isShowing());

        activity.onBackPressed();
        // rate_us must open the app's store page with ACTION_VIEW on a market uri; the next step
        // clicks in that same latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.rate_us).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.alvovex.babyphotoframeeditor", store.getDataString());

        ShadowDialog.getLatestDialog().findViewById(R.id.nothanks).performClick();
        // nothanks must finish the activity.
        assertTrue(activity.isFinishing());
    }
}
