// Stand-in for the obfuscated androidx leanback PageRow: a row shown as a page.
package b.i.s;

public class y0 extends g1 {
    public y0(e0 header) {
        super(header);
    }
}
