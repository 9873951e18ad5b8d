package participantsui

/** Analytics of the find-participants screen. */
class AnalyticsTracker(@JvmField val analytics: analytics.AnalyticsTracker)
