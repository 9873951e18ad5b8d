package nu.veldezo.event_core.data.model

/** A shortcut row of the timeline list. */
class ListShortcut(@JvmField val shortcut: Shortcut)
