// Stand-in for the progress HUD library's delayed show (not served): shows the dialog unless
// it was dismissed first.
package h.h.a;

public class c implements Runnable {
    public final d b;

    public c(d hud) {
        this.b = hud;
    }

    @Override
    public void run() {
        if (!b.j) {
            b.a.show();
        }
    }
}
