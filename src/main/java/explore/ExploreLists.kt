// Explore's merged lambdas: the header button click and the header diff, plus the full-reload steps.
package explore

import diff.ExploreHeaderDiffCallback
import nu.veldezo.event_core.feature.explore.ExploreViewModel

/** A header button click (kind 0 image, 1 map): the adapter's listener gets the component at [position]. */
class ExploreHeaderClick(private val adapter: ExploreHeaderAdapter, private val kind: Int) : (Int) -> Unit {
    override fun invoke(position: Int) = adapter.listener(adapter.currentList[position])
}

/** The current event again from the server (the app's event, and so its colours and features, follow it). */
suspend fun ExploreViewModel.refreshEventData() {
    eventRepository.fetchEvent(config.AppConfig.getEventId() ?: return).data?.let { config.AppConfig.currentEvent.postValue(it) }
}

/** The signed-in user's profile again (its newsletter flag among it). */
suspend fun ExploreViewModel.refreshUserData() {
    profileRepository.refreshProfile()
}
