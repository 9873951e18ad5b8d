// A fragment's handle on the app's analytics, resolved on first use.
package appcore

import analytics.AnalyticsTracker
import androidx.fragment.app.Fragment
import application.MyApplication

class Analytics(private val fragment: Fragment) {
    val tracker: AnalyticsTracker by lazy {
        (fragment.requireActivity().application as MyApplication).component.appModule.analyticsTrackerProvider.get() as AnalyticsTracker
    }
}
