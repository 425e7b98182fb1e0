package live.tv.app;

import com.brisazo.allive.MainFragment;

import b.i.s.c1;
import b.i.s.d1;

/** The headers' presenter selector: every row's header is drawn by MainFragment's HeaderPresenter. */
public class ItemSelectedListener extends d1 {
    public final c1 header;

    public ItemSelectedListener(MainFragment fragment) {
        header = fragment.new HeaderPresenter();
    }

    @Override
    public c1 a(Object item) {
        return header;
    }

    @Override
    public c1[] a() {
        return new c1[] {header};
    }
}
