// Stand-in for the obfuscated androidx leanback OnItemViewSelectedListener.
package b.i.s;

public interface x0 {
    void b(c1.a_2 itemViewHolder, Object item, j1.b_2 rowViewHolder, Object row);
}
