// Stand-in for shortened Koin/Kotlin statics: t = GlobalContext.get(), y/z = listOf.
package androidx.camera.extensions.internal.sessionprocessor;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

public final class d_2 {
    public static Koin t() {
        return GlobalContext.INSTANCE.get();
    }

    public static <T> List<T> y(T element) {
        return CollectionsKt.listOf(element);
    }

    @SafeVarargs
    public static <T> List<T> z(T... elements) {
        return CollectionsKt.listOf(elements);
    }
}
