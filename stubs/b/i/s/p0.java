// Stand-in for the obfuscated androidx leanback ListRowPresenter.
package b.i.s;

public class p0 extends j1 {
}
