// Stand-in for a shortened app name: a screen's analytics tracker.
package tracking

class EventTracker(@JvmField val analytics: appcore.Analytics)
