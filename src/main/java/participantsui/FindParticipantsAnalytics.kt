package participantsui

/** Analytics of the find-participants screen. */
class FindParticipantsAnalytics(@JvmField val analytics: analytics.AnalyticsTracker)
