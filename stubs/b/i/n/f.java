// Stand-in for the obfuscated androidx leanback BrowseSupportFragment: a title bar (badge, title,
// search orb) over the headers on the left, and the selected row's page on the right.
package b.i.n;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.leanback.widget.SearchOrbView;
import androidx.leanback.widget.TitleView;
import androidx.leanback.widget.TitleView$a;

import java.util.HashMap;
import java.util.Map;

import b.h.a.e_2;
import b.i.s.b_2;
import b.i.s.d1;
import b.i.s.g1;
import b.i.s.o0;
import b.i.s.w0;
import b.i.s.x0;

public class f extends e_2 {
    /** Makes the page of a row. */
    public abstract static class m<T extends e_2> {
        public abstract T a(Object row);
    }

    /** The page factories, by row class. */
    public static class l {
        public final Map<Class<?>, m<?>> a = new HashMap<>();
    }

    public Drawable b0;
    public TitleView$a d0_2;
    public SearchOrbView.c_2 e0_2;
    public boolean f0;
    public View.OnClickListener g0_2;
    public boolean P0;
    public int L0;
    public boolean M0;
    public k F0;
    public d1 d1;
    public final l C0 = new l();
    public b_2 I0;
    public d1 J0;
    public w0 X0;
    public v G0;
    public x0 W0;
    public e_2 E0;
    /** The selected row's position, and the row whose page is shown. */
    public int selected;
    public Object shownRow;
    public final int contentId = View.generateViewId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TitleView title = new TitleView(getContext());
        d0_2 = new TitleView$a(title);
        root.addView(title);
        LinearLayout body = new LinearLayout(getContext());
        root.addView(body, new LinearLayout.LayoutParams(-1, -1));
        F0 = new k(this);
        body.addView(F0.a0, new LinearLayout.LayoutParams(0, -1, 1));
        FrameLayout content = new FrameLayout(getContext());
        content.setId(contentId);
        body.addView(content, new LinearLayout.LayoutParams(0, -1, 3));
        return root;
    }

    public void a(String title) {
        d0_2.this$0.setTitle(title);
    }

    /** Headers state: 3 hides the headers, any other shows them. */
    public void e(int state) {
        // Only 3 hides the headers here. In leanback's setHeadersState, 2 (HEADERS_HIDDEN) also
        // starts with them out of view, and 3 (HEADERS_DISABLED) removes them.
        F0.a0.setVisibility(state == 3 ? View.GONE : View.VISIBLE);
    }

    /** Shows the selected row's page, unless it shows already. */
    public void P() {
        Object row = I0 == null || selected >= I0.c() ? null : I0.a(selected);
        if (row == null || row == shownRow) {
            return;
        }
        shownRow = row;
        // Each ListRow gets a page of its own that holds only that row. Leanback's browse fragment
        // shows all ListRows in one RowsSupportFragment and scrolls to the selected one.
        if (row instanceof o0) {
            G0 = new v();
            G0.row = (o0) row;
            G0.a(X0);
            E0 = G0;
        } else {
            E0 = C0.a.get(row.getClass()).a(row);
        }
        getChildFragmentManager().beginTransaction().replace(contentId, E0).commit();
    }

    /** A header is selected: its row's page is shown. */
    public void select(int position) {
        selected = position;
        P();
    }
}
