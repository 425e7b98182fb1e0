// Stand-in for the obfuscated androidx leanback Presenter: makes and binds an item's view.
package b.i.s;

import android.view.View;
import android.view.ViewGroup;

public abstract class c1 {
    public static class a_2 {
        public final View a;

        public a_2(View view) {
            a = view;
        }
    }

    public abstract a_2 a(ViewGroup parent);

    public abstract void a(a_2 holder, Object item);

    public abstract void a(a_2 holder);
}
