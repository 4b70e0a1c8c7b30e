// Stand-in for the native library hello-jni, which cannot be had: under Robolectric it answers
// Constants' native FRAME() and BASEURL1() with addresses on the stand-in frame server
// (stubs/framestub/FrameServer) at the setting frame.server, http://localhost:8089/ when unset.
package hellojni;

import com.alvovex.babyphotoframeeditor.utils.Constants;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Constants.class)
public class ShadowConstants {
    private static String server() {
        return System.getProperty("frame.server", "http://localhost:8089/");
    }

    @Implementation
    protected static String FRAME() {
        return server() + "frame";
    }

    @Implementation
    protected static String BASEURL1() {
        return server() + "frames/";
    }
}
