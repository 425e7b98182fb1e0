// Stand-in for the obfuscated androidx leanback headers fragment: one header view a row, made by
// the header presenter selector; selecting a header shows its row's page.
package b.i.n;

import android.widget.LinearLayout;

import b.i.s.b_2;
import b.i.s.c1;
import b.i.s.d1;

public class a_2 {
    public final f browse;
    public final LinearLayout a0;
    public d1 presenters;
    public b_2 rows;

    public a_2(f browse) {
        this.browse = browse;
        a0 = new LinearLayout(browse.getContext());
        a0.setOrientation(LinearLayout.VERTICAL);
    }

    public void a(d1 selector) {
        presenters = selector;
    }

    public void a(b_2 adapter) {
        rows = adapter;
        adapter.observer = this::refresh;
        refresh();
    }

    /** Rebuilds the headers from the rows, then shows the selected row's page. */
    public void refresh() {
        a0.removeAllViews();
        for (int position = 0; position < rows.c(); position++) {
            Object row = rows.a(position);
            c1 presenter = presenters.a(row);
            c1.a_2 holder = presenter.a(a0);
            presenter.a(holder, row);
            final int selected = position;
            // Only a click on a header shows its page here. In leanback, moving the selection onto
            // a header is enough.
            holder.a.setOnClickListener(view -> browse.select(selected));
            a0.addView(holder.a);
        }
        browse.P();
    }
}
