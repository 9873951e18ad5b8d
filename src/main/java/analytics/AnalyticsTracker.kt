package analytics

import com.google.firebase.analytics.FirebaseAnalytics

/** Sends analytics events and user properties to Firebase. */
class AnalyticsTracker(@JvmField val firebaseAnalytics: FirebaseAnalytics) {
    fun track(event: AnalyticsEvent) = firebaseAnalytics.logEvent(event.name, event.properties.toBundle())
}
