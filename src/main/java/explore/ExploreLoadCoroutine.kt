/*
 * Refreshes event data and the newsletter setting, then, only when that returns data, refreshes
 * user data and raises the loading flag for two seconds.
 */
package explore

import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.explore.ExploreViewModel
import util.dataOrNull

suspend fun ExploreViewModel.loadWithLoadingIndicator() {
    refreshEventData()

    val refresh = profileRepository.updateNewsletter(true)

    // Stop when no profile is available
    if (refresh.dataOrNull() == null)
        return

    refreshUserData()

    mutableLoading.value = true
    delay(2000)
    mutableLoading.value = false
}
