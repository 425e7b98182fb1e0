// Stand-in for the obfuscated Hawk facade that a builder makes.
package c.e.a;

public class d_2 {
    public final i i;

    public d_2(i builder) {
        i = builder;
    }
}
