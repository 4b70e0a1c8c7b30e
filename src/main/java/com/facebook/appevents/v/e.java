/*
 * A Runnable that stores an event name and a parameter bundle. When run, it passes both to the a
 * method of whatever m.b returns for the application context.
 */
package com.facebook.appevents.v;

import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.m;

public class e implements Runnable {
    public final String b;
    public final Bundle c;

    public e(f_2.a source, String eventName, Bundle parameters) {
        this.b = eventName;
        this.c = parameters;
    }

    @Override
    public void run() {
        m.b(FacebookSdk.getApplicationContext()).a(b, c);
    }
}
