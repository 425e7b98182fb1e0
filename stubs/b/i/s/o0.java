// Stand-in for the obfuscated androidx leanback ListRow: a row of items.
package b.i.s;

public class o0 extends g1 {
    public final b_2 d;

    public o0(e0 header, b_2 adapter) {
        super(header);
        d = adapter;
    }
}
