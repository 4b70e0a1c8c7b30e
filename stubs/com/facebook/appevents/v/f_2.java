// Stand-in for a Facebook app-events piece (not served) whose inner class a is the source type
// that com.facebook.appevents.v.e takes.
package com.facebook.appevents.v;

public class f_2 {
    public static class a {
    }
}
