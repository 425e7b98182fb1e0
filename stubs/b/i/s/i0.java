// Stand-in for the obfuscated androidx leanback invisible row presenter, for rows that show a page.
package b.i.s;

public class i0 extends j1 {
}
