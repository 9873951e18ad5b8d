package followingview

import analytics.AnalyticsTracker

/** Analytics of the following screen. */
class FollowingTracker(@JvmField val analytics: AnalyticsTracker)
