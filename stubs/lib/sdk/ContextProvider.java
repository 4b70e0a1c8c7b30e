// Stand-in for an SDK's context provider (not served): the running application.
package lib.sdk;

import android.content.Context;

public class ContextProvider {
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
