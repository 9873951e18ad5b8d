package analytics

import com.google.firebase.analytics.FirebaseAnalytics

/** Sends analytics events and user properties to Firebase. */
class AnalyticsTracker(@JvmField val firebaseAnalytics: FirebaseAnalytics)
