package profile

import app.profile.ProfileEventsLoadCoroutine
import app.profile.ProfileResultsLoadCoroutine
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.profile.ProfileViewModel
import kotlin.coroutines.Continuation

/** Pull to refresh on the profile: the profile from the server, then its events and results. */
class ProfileLoadJob(private val viewModel: ProfileViewModel, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fetchProfileState()
        viewModel.profileRepository.refreshProfile()
        ProfileEventsLoadCoroutine(viewModel).invokeSuspend()
        ProfileResultsLoadCoroutine(viewModel).invokeSuspend()
        viewModel.updateLoadingState()
    }
}
