// Stand-in for the obfuscated androidx ContextCompat.
package b.d.e;

import android.content.Context;

public class a_2 {
    public static int a(Context context, int colorId) {
        return context.getColor(colorId);
    }
}
