package followers

import followersview.currentFollowers
import followersview.setFollowers
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.followers.FollowersViewModel
import kotlin.coroutines.Continuation

/** Removes the follower [followerId] on the server, then from the list; a failure goes to the error stream. */
class RemoveFollowerJob(
    private val viewModel: FollowersViewModel,
    private val followerId: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.followerRepository.removeFollower(followerId)
        if (result.error != null) {
            viewModel.error.value = result.error
            return
        }
        viewModel.setFollowers(viewModel.currentFollowers().filter { it.id != followerId })
    }
}
