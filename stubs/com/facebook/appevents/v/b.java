// Stand-in for a Facebook app-events piece (not served) whose inner class a is the source type
// that com.facebook.appevents.v.a takes.
package com.facebook.appevents.v;

public class b {
    public static class a {
    }
}
