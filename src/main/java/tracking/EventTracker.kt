// A screen's analytics tracker.
package tracking

class EventTracker(@JvmField val analytics: appcore.Analytics)
