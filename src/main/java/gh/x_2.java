// Stand-in for a shortened library name: kotlin.jvm.internal.Reflection (a = the factory instance, a(Class) = getOrCreateKotlinClass).
package gh;

import kotlin.reflect.KClass;

public final class x_2 {
    public static final x_2 a = new x_2();

    public static KClass a(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }
}
