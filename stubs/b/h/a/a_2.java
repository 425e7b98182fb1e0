// Stand-in for the obfuscated androidx transaction that is begun on a fragment manager.
package b.h.a;

public class a_2 extends r {
    public a_2(k manager) {
        super(manager.m.beginTransaction());
    }
}
