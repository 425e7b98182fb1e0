// Stand-in for the obfuscated androidx leanback OnItemViewClickedListener.
package b.i.s;

public interface w0 {
    void a(c1.a_2 itemViewHolder, Object item, j1.b_2 rowViewHolder, Object row);
}
