// Stand-in for the obfuscated androidx leanback adapter of a TitleView.
package androidx.leanback.widget;

public class TitleView$a {
    public final TitleView this$0;

    public TitleView$a(TitleView view) {
        this$0 = view;
    }
}
