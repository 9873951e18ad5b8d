// (5) Explore's loading flow drives its refresh indicator.
package collectors

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mylaps.eventapp.quadcitiesmarathon.R
import kotlinx.coroutines.flow.FlowCollector
import nu.veldezo.event_core.feature.explore.ExploreFragment

class ExploreCollector(private val kind: Int, private val fragment: ExploreFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Each emitted value sets the refresh spinner: true shows it and false hides it.
        // requireView throws if the fragment has no view when a value arrives.
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = value
    }
}
