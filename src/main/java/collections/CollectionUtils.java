package collections;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** Stand-in name for kotlin.collections helpers. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <T> List<T> sortedBy(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    public static <T> List<T> toMutableList(java.util.Collection<? extends T> collection) {
        return CollectionsKt.toMutableList(collection);
    }
}
