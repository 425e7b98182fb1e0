// Stand-in for the obfuscated Hawk builder: the store's SharedPreferences.
package c.e.a;

import android.content.Context;
import android.content.SharedPreferences;

public class i {
    public final SharedPreferences preferences;

    public i(Context context) {
        preferences = context.getSharedPreferences("Hawk2", Context.MODE_PRIVATE);
    }
}
