package nu.veldezo.event_core.feature.ranking;

/** The rankings screen's binding property handle (index 0), made once. */
final class BindingPropertyReferenceHolder {
    static mh.h_2[] properties;

    static void init() {
        if (properties == null) {
            properties = new mh.h_2[]{new gh.q_2(RankingListFragment.class, "binding",
                    "getBinding()Lnu/veldezo/event_core/databinding/FragmentRankingListBinding;")};
        }
    }
}
