// Stand-in for the obfuscated androidx leanback RowPresenter: a row's view is a line of its items.
package b.i.s;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class j1 extends c1 {
    public static class b_2 extends c1.a_2 {
        public b_2(View view) {
            super(view);
        }
    }

    @Override
    public c1.a_2 a(ViewGroup parent) {
        return new b_2(new LinearLayout(parent.getContext()));
    }

    /**
     * Binding a row does nothing here. Leanback's RowPresenter binds the row's header.
     */
    @Override
    public void a(c1.a_2 holder, Object row) {
    }

    @Override
    public void a(c1.a_2 holder) {
    }
}
