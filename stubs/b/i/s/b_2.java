// Stand-in for the obfuscated androidx leanback ArrayObjectAdapter; its observer hears each change.
package b.i.s;

import java.util.ArrayList;

public class b_2 {
    public d1 b;
    public Runnable observer;
    public final ArrayList<Object> items = new ArrayList<>();

    public b_2(c1 presenter) {
        b = new SinglePresenterSelector(presenter);
    }

    public void a(d1 selector) {
        b = selector;
    }

    public void a(Object item) {
        items.add(item);
        changed();
    }

    public Object a(int position) {
        return items.get(position);
    }

    public int c() {
        return items.size();
    }

    public void d() {
        items.clear();
        changed();
    }

    /**
     * This stub keeps one observer, which hears every change. Leanback's adapter keeps many
     * observers and reports the ranges that changed.
     */
    private void changed() {
        if (observer != null) {
            observer.run();
        }
    }
}
