/*
 * A Runnable that calls a() on the d given at construction.
 */
package com.facebook.appevents.v;

public class c implements Runnable {

    public final d b;

    public c(d task) {
        this.b = task;
    }

    @Override
    public void run() {
        b.a();
    }
}
