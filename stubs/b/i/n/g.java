// Stand-in for the obfuscated androidx leanback presenter selector that BrowseSupportFragment wraps
// around the rows adapter's: page rows get the extra (invisible) row presenter.
package b.i.n;

import b.i.s.c1;
import b.i.s.d1;
import b.i.s.y0;

public class g extends d1 {
    public final d1 selector;
    public final c1 extra;
    public final c1[] presenters;

    public g(f browse, d1 selector, c1 extra, c1[] presenters) {
        this.selector = selector;
        this.extra = extra;
        this.presenters = presenters;
    }

    @Override
    public c1 a(Object item) {
        return item instanceof y0 ? extra : selector.a(item);
    }

    @Override
    public c1[] a() {
        return presenters;
    }
}
