// Stand-in for the obfuscated Gson TypeToken: field b is the type that a subclass names.
package c.c.c.e0;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class a_2<T> {
    public final Type b = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
}
