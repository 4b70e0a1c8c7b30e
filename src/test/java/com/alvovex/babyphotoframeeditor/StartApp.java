/*
 * Starts MainActivity under Robolectric and prints whether its ads dialog is showing. It then
 * walks the views under mainLayout depth first, one line per view: class, id name, quoted text for
 * TextViews, and size.
 */
package com.alvovex.babyphotoframeeditor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvovex.babyphotoframeeditor.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: opens the launcher activity in Robolectric and prints what the
 * main screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted to the main looper during setup, so it is done before the dialog state
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started " + activity.getLocalClassName() + ", ads dialog showing: " + activity.adsDialog.isShowing());
        print(activity.findViewById(R.id.mainLayout), "");
    }

    private static void print(View view, String indent) {
        // getResourceEntryName throws for NO_ID, so a view without an id prints an empty name.
        String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + name + text + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level adds two spaces, so a child of mainLayout prints at two and its
                // children at four.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
