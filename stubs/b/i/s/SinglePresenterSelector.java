// Stand-in for the androidx leanback SinglePresenterSelector: one presenter for every item.
package b.i.s;

public class SinglePresenterSelector extends d1 {
    public final c1 presenter;

    public SinglePresenterSelector(c1 presenter) {
        this.presenter = presenter;
    }

    @Override
    public c1 a(Object item) {
        return presenter;
    }

    @Override
    public c1[] a() {
        return new c1[] {presenter};
    }
}
