/*
 * Fetches the profile's results from the repository and publishes them to the view model; when
 * dataOrNull yields null, the previous value stays.
 */
package app.profile

import util.dataOrNull
import nu.veldezo.event_core.feature.profile.ProfileViewModel

class ProfileResultsLoadCoroutine(
    private val viewModel: ProfileViewModel
) {
    suspend fun invokeSuspend() {
        val results = viewModel.profileRepository
            .getProfileResults()
            .dataOrNull()
        results?.let { viewModel.profileResults.value = it }
    }
}
