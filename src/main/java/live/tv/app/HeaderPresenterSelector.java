/*
 * Gives every row header the same presenter.
 */
package live.tv.app;

import com.brisazo.allive.MainFragment;

import b.i.s.SinglePresenterSelector;

/** The headers' presenter selector: every row's header is drawn by MainFragment's HeaderPresenter. */
public class HeaderPresenterSelector extends SinglePresenterSelector {
    public HeaderPresenterSelector(MainFragment fragment) {
        // HeaderPresenter is an inner class, so it needs the MainFragment instance it belongs to.
        super(fragment.new HeaderPresenter());
    }
}
