package following

import nu.veldezo.event_core.feature.following.FollowingViewModel

/*
 * FOLLOWING REFRESHER — Pulls fresh data from the server for the Following screen
 *
 * How it works:
 * 1. Shows that the screen is loading (showLoading in the ViewModel)
 * 2. Fetches the latest participants from the server
 * 3. Updates the debounced list so the UI shows the fresh data
 * 4. Logs any errors (does NOT crash)
 *
 * Error handling:
 * - If the API call fails, we log it but do NOT crash
 * - The debounced list is still updated afterwards
 */
@Suppress("CognitiveComplexMethod")
class FollowingRefresher(
    /** ViewModel provides the participants repository and debounced list */
    private val viewModel: FollowingViewModel,
) {

    /**
     * Pulls the latest participants from the server and updates the display.
     */
    suspend fun refresh() {
        // Step 1: Show that the screen is loading
        viewModel.showLoading()

        // Step 2: Fetch fresh participants from the server
        val result = viewModel.participantsRepository.syncParticipants()
        // A failed sync is only logged. The debounced list is still updated and shows whatever
        // participants holds.
        result.logIfError()

        // Step 3: Update the debounced list so the UI shows the latest data
        viewModel.updateDebouncedParticipants()
    }
}
