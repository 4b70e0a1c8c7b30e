// Stand-in for a Facebook app-events task (not served) that com.facebook.appevents.v.c runs.
package com.facebook.appevents.v;

public class d {
    public void a() {
    }
}
