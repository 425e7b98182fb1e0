// Stand-in for the obfuscated toast helper.
package c.c.a.b.c.n;

import android.content.Context;
import android.widget.Toast;

public class q {
    public static void a(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void b(Context context, int textId) {
        Toast.makeText(context, textId, Toast.LENGTH_LONG).show();
    }
}
