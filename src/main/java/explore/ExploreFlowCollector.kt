/*
 * Collects the view model's loading flow into an ExploreCollector built with this fragment.
 */
package explore

import collectors.ExploreCollector
import nu.veldezo.event_core.feature.explore.ExploreFragment

suspend fun ExploreFragment.collectExploreFlow() {
    viewModel.loading.collect(ExploreCollector(5, this))
}
