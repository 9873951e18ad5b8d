/*
 * Runs the explore flow collection whenever the lifecycle reaches STARTED and cancels it below
 * STARTED.
 */
package explore

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import nu.veldezo.event_core.feature.explore.ExploreFragment

suspend fun ExploreFragment.collectExploreLifecycle() = repeatOnLifecycle(Lifecycle.State.STARTED) {
    collectExploreFlow()
}
