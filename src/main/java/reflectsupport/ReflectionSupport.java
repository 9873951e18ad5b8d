// Stand-in for a shortened library name: kotlin.jvm.internal.Reflection.
package reflectsupport;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KClass;

public final class ReflectionSupport {
    public static final ReflectionFactory factory = new ReflectionFactory();

    private ReflectionSupport() {
    }

    public static KClass classOf(Class type) {
        return Reflection.getOrCreateKotlinClass(type);
    }
}
