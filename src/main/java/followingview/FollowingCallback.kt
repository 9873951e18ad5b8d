package followingview

import android.view.View
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.following.FollowingFragment

/**
 * Callbacks of the following screen: 0 puts a swiped row back (position), 1 shows the refresh spinner, 2 shows the
 * empty state when nobody is followed, 3 shows the followed participants, 4 opens a clicked participant.
 */
class FollowingCallback(private val fragment: FollowingFragment, private val index: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (index) {
            0 -> fragment.adapter.notifyItemChanged(value as Int)
            1 -> fragment.getBinding().swipeRefresh.isRefreshing = value == true
            2 -> fragment.getBinding().emptyStateView.root.visibility =
                if ((value as List<*>?).isNullOrEmpty()) View.VISIBLE else View.GONE
            3 -> fragment.adapter.submitList(value as List<Participant>?)
            4 -> fragment.getNavArgs().navigate((value as Participant).toDetailAction())
            else -> throw IllegalStateException("case $index")
        }
        return Unit
    }
}
