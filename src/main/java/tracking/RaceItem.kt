package tracking

import nu.veldezo.event_core.data.model.Race

/** A race in the race filter; [selected] marks the one the list shows. */
data class RaceItem(@JvmField val race: Race, @JvmField val selected: Boolean)
