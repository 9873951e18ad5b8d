/*
 * Fetches the profile's events from the repository and publishes them to the view model; when
 * dataOrNull yields null, the previous value stays.
 */
package app.profile

import util.dataOrNull
import nu.veldezo.event_core.feature.profile.ProfileViewModel

class ProfileEventsLoadCoroutine(
    private val viewModel: ProfileViewModel
) {
    suspend fun invokeSuspend() {
        val profile = viewModel.profileRepository
            .getProfileEvents()
            .dataOrNull()
        profile?.let { viewModel.profileEvents.value = it }
    }
}
