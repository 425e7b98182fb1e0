// Stand-in for the obfuscated androidx leanback Row.
package b.i.s;

public class g1 {
    public final e0 a;

    public g1(e0 header) {
        a = header;
    }
}
