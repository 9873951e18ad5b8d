/*
 * User properties reach Firebase Analytics only through the list overload; the vararg overload
 * turns its providers into a list and delegates to it.
 */
package main

import analytics.AnalyticsTracker
import nu.veldezo.shared.analytics.Analytics

/** Sets analytics user properties for the providers asked for. */
class SessionTracker(@JvmField val analyticsTracker: AnalyticsTracker) : Analytics {
    override fun setUserProperty(name: String, value: String?, providers: List<Analytics.Provider>) {
        // Providers other than FIREBASE are skipped, and a null value is passed on unchanged.
        if (Analytics.Provider.FIREBASE in providers) analyticsTracker.firebaseAnalytics.setUserProperty(name, value)
    }

    fun setUserProperty(name: String, value: String?, vararg providers: Analytics.Provider) =
        setUserProperty(name, value, providers.toList())
}
