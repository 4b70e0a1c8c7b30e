// Stand-in for a progress HUD library (not served): a dialog with a spinner and a label.
// a is the dialog, g its label text and e its label view; f, b_3, j, h_4 and i are the
// library's count, dim amount, finished flag, show delay and delay handler. a() dismisses.
package h.h.a;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class d {
    public a a;
    public int f;
    public float b_3;
    public boolean j;
    public int h_4;
    public Handler i;

    public d(Context context) {
        a = new a(context);
    }

    public void a() {
        j = true;
        if (i != null) {
            i.removeCallbacksAndMessages(null);
        }
        if (a != null && a.isShowing()) {
            a.dismiss();
        }
    }

    public static class a extends Dialog {
        public String g;
        public TextView e;

        public a(Context context) {
            super(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setPadding(32, 32, 32, 32);
            layout.addView(new ProgressBar(context));
            e = new TextView(context);
            layout.addView(e);
            setContentView(layout);
        }
    }
}
