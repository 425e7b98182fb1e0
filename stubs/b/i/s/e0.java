// Stand-in for the obfuscated androidx leanback HeaderItem.
package b.i.s;

public class e0 {
    public final long a;
    public final String b;

    public e0(long id, String name) {
        a = id;
        b = name;
    }
}
