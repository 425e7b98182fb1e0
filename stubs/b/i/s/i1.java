// Stand-in for the obfuscated androidx leanback RowHeaderPresenter.
package b.i.s;

import android.view.View;

public abstract class i1 extends c1 {
    public static class a_2 extends c1.a_2 {
        public a_2(View view) {
            super(view);
        }
    }
}
