/*
 * A Runnable that stores an event name and a parameter bundle and, when run, passes both to a call
 * on m.b's result for the application context.
 */
package com.facebook.appevents.v;

import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.m;

public class a implements Runnable {
    public final String b;
    public final Bundle c;

    public a(b.a source, String eventName, Bundle parameters) {
        this.b = eventName;
        this.c = parameters;
    }

    @Override
    public void run() {
        m.b(FacebookSdk.getApplicationContext()).a(b, c);
    }
}
