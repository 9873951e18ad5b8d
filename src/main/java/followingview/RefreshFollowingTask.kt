/*
 * Provides a coroutine body that refreshes a FollowingViewModel's followed participants by
 * delegating to FollowingRefresher.
 */
package followingview

import following.FollowingRefresher
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.following.FollowingViewModel
import kotlin.coroutines.Continuation

/** Refreshes the followed participants from the server (see [FollowingRefresher]). */
class RefreshFollowingTask(private val viewModel: FollowingViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Each run builds a new refresher around the same view model.
     */
    override suspend fun invoke(scope: CoroutineScope) = FollowingRefresher(viewModel).refresh()
}
