// Stand-in for the obfuscated Hawk key-value store, on SharedPreferences. Values are kept as text.
package c.e.a;

import android.content.Context;

public class g {
    public static d_2 a;

    public static i a(Context context) {
        return new i(context);
    }

    public static boolean a(String key) {
        return a.i.preferences.contains(key);
    }

    public static Object b(String key) {
        return a.i.preferences.getString(key, null);
    }

    /**
     * Stores String.valueOf the value, so b returns text. Hawk returns an object of the type that
     * was saved.
     */
    public static boolean a(String key, Object value) {
        return a.i.preferences.edit().putString(key, String.valueOf(value)).commit();
    }
}
