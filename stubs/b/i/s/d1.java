// Stand-in for the obfuscated androidx leanback PresenterSelector.
package b.i.s;

public abstract class d1 {
    /** The presenter for an item. */
    public abstract c1 a(Object item);

    /** All the presenters. */
    public abstract c1[] a();
}
