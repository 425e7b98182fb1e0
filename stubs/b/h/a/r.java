// Stand-in for the obfuscated androidx FragmentTransaction, on the platform one.
package b.h.a;

import android.app.FragmentTransaction;

public class r {
    public final FragmentTransaction t;

    public r(FragmentTransaction transaction) {
        t = transaction;
    }

    public r a(int containerId, e_2 fragment) {
        t.add(containerId, fragment);
        return this;
    }

    public r a(e_2 fragment) {
        t.remove(fragment);
        return this;
    }

    public int a() {
        return t.commit();
    }
}
