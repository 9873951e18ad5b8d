// Stand-in for the shortened name of kotlin's listOf.
package androidx.camera.extensions.internal.sessionprocessor;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListUtils {
    private ListUtils() {
    }

    public static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }
}
