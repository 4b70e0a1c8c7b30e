// Stand-in for the Facebook app-events logger (not served): events are written to the log only.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class m {
    public static m b(Context context) {
        return new m();
    }

    public void a(String eventName, Bundle parameters) {
        Log.v("AppEvents", eventName + " " + parameters);
    }
}
