// Stand-in for the obfuscated androidx FragmentManager, on the platform one.
package b.h.a;

import android.app.FragmentManager;

public class k {
    public final FragmentManager m;

    public k(FragmentManager manager) {
        m = manager;
    }
}
