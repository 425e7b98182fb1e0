// Stand-in for the obfuscated androidx DialogFragment, on the platform android.app.DialogFragment.
package b.h.a;

import android.app.DialogFragment;

public class c extends DialogFragment {
    public void a(k manager, String tag) {
        show(manager.m, tag);
    }
}
