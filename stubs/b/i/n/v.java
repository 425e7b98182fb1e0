// Stand-in for the obfuscated androidx leanback RowsSupportFragment: shows a ListRow's items,
// made by its adapter's presenter; clicks go to the clicked listener, focus to the selected one.
package b.i.n;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import b.h.a.e_2;
import b.i.s.c1;
import b.i.s.j1;
import b.i.s.o0;
import b.i.s.w0;

public class v extends e_2 {
    public o0 row;
    public w0 clicked;

    public void a(w0 listener) {
        clicked = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        f browse = (f) getParentFragment();
        j1.b_2 rowHolder = (j1.b_2) browse.I0.b.a(row).a(container);
        LinearLayout items = (LinearLayout) rowHolder.a;
        // Every item gets this one presenter, picked with a null item. Leanback asks the row
        // adapter's selector for each item by the item itself.
        c1 presenter = row.d.b.a(null);
        for (int position = 0; position < row.d.c(); position++) {
            Object item = row.d.a(position);
            c1.a_2 holder = presenter.a(items);
            presenter.a(holder, item);
            holder.a.setOnClickListener(view -> clicked.a(holder, item, rowHolder, row));
            holder.a.setOnFocusChangeListener((view, focused) -> {
                if (focused) {
                    browse.W0.b(holder, item, rowHolder, row);
                }
            });
            items.addView(holder.a);
        }
        return items;
    }
}
