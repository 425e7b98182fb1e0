// Stand-in for the androidx leanback SearchOrbView's colours.
package androidx.leanback.widget;

public class SearchOrbView {
    public static class c_2 {
        public final int a;

        /**
         * Keeps only color, unlike the library's Colors, which also keeps brightColor and
         * iconColor.
         */
        public c_2(int color, int brightColor, int iconColor) {
            a = color;
        }
    }
}
