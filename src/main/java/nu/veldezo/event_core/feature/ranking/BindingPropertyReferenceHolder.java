/*
 * Keeps a shared array with one Kotlin property reference to RankingListFragment's binding getter,
 * built by init and reused afterwards.
 */
package nu.veldezo.event_core.feature.ranking;

/** The rankings screen's binding property handle (index 0), made once. */
final class BindingPropertyReferenceHolder {
    static kotlin.reflect.KProperty[] properties;

    static void init() {
        // Only the first call builds the array; before any init call, properties is null.
        if (properties == null) {
            properties = new kotlin.reflect.KProperty[]{new kotlin.jvm.internal.PropertyReference1Impl(RankingListFragment.class, "binding",
                    "getBinding()Lnu/veldezo/event_core/databinding/FragmentRankingListBinding;", 0)};
        }
    }
}
