// Stand-in for a shortened kotlin name: kotlin.collections.EmptyList as a static.
package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EmptyLists {
    public static final List<Object> EMPTY = CollectionsKt.emptyList();

    private EmptyLists() {
    }
}
