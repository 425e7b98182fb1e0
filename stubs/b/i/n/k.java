// Stand-in for the obfuscated androidx leanback HeadersSupportFragment, with its background colour.
package b.i.n;

import android.view.View;

public class k extends a_2 {
    public int l0;
    public boolean m0;

    public k(f browse) {
        super(browse);
    }

    /** Carries the headers' colour to the whole browse frame. */
    public void b(int color) {
        ((View) a0.getParent()).setBackgroundColor(color);
    }
}
