package analytics

/** An analytics event: its name and properties. */
class AnalyticsEvent(@JvmField val name: String, @JvmField val properties: EventProperties)
