package timeline

import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.timeline.TimelineViewModel
import util.dataOrNull

/**
 * Initializes the view model and, if the profile update returns a profile,
 * refreshes the data and shows the loading state for two seconds.
 */
suspend fun TimelineViewModel.showLoadingIndicator() {
    initialize()

    // A null result returns early, skipping both the refresh and the loading state.
    profileRepository.updateNewsletter(true).dataOrNull() ?: return
    refreshData()

    // Loading is only shown after refreshData has returned.
    loading.value = true
    delay(2_000)
    loading.value = false
}
