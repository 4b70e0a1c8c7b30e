// Stand-in for androidx.appcompat's AppCompatActivity (not served): the platform Activity, whose
// own fragment manager serves as the support one.
package androidx.appcompat.app;

import android.app.Activity;
import android.app.FragmentManager;

public class AppCompatActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
