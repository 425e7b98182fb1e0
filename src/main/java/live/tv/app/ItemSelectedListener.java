package live.tv.app;

import com.brisazo.allive.MainFragment;

import b.i.s.SinglePresenterSelector;

/** The headers' presenter selector: every row's header is drawn by MainFragment's HeaderPresenter. */
public class ItemSelectedListener extends SinglePresenterSelector {
    public ItemSelectedListener(MainFragment fragment) {
        super(fragment.new HeaderPresenter());
    }
}
