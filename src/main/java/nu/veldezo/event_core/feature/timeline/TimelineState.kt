/*
 * Holds everything the timeline shows as one immutable Content inside a MutableStateFlow. Loaders
 * change it only through update, passing a function that copies in their own part. Collectors of
 * updates get the latest Content.
 */
package nu.veldezo.event_core.feature.timeline

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import mi.SettingsEntry
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.Shortcut
import nu.veldezo.event_core.data.model.Timeline

/** What the timeline shows; each loader fills in its part. */
class TimelineState {
    /**
     * Starts with every part empty, so a first collector gets empty content before any load
     * finishes.
     */
    private val state = MutableStateFlow(Content())
    val updates: Flow<Content> = state

    /**
     * MutableStateFlow.update retries on a concurrent change, so loaders setting different fields
     * keep each other's writes; change may run more than once.
     */
    fun update(change: (Content) -> Content) = state.update(change)

    data class Content(
        val event: Event? = null,
        val timeline: Timeline? = null,
        val standings: List<Participant> = emptyList(),
        val settings: SettingsEntry? = null,
        val shortcuts: List<Shortcut> = emptyList(),
        val profile: Profile? = null,
    )
}
