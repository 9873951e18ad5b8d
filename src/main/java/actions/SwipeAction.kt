package actions

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.following.FollowingFragment
import nu.veldezo.event_core.feature.main.MainViewModel

/** Swipe callbacks of lists (adapter position); case 1: unfollow the swiped participant after confirming, else put the row back. */
class SwipeAction(private val index: Int, private val target: Any) : (Int) -> Unit {
    override fun invoke(position: Int) {
        when (index) {
            1 -> {
                val fragment = target as FollowingFragment
                val participant = fragment.adapter.currentList.getOrNull(position) as Participant? ?: return
                (fragment.mainViewModelLazy.value as MainViewModel).onFollowClicked(fragment.requireContext(), participant) {
                    fragment.swipeCallback.reset(position)
                }
            }
            else -> throw IllegalStateException("case $index")
        }
    }
}
