// Stand-in for the obfuscated androidx FragmentActivity, on the platform android.app.Activity.
package b.h.a;

import android.app.Activity;

public class f extends Activity {
    public k d() {
        return new k(getFragmentManager());
    }
}
