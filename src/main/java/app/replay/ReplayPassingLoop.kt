package app.replay

import kotlinx.coroutines.isActive
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.ReplayPassing
import kotlinx.coroutines.delay

public class ReplayPassingLoop(
    private val holder: ReplayPassingViewHolder,
    private val passing: ReplayPassing,
    private val interval: Double,
) {
    // Rebinds the passing once per second for as long as the scope stays active.
    public suspend fun CoroutineScope.start() {
        while (isActive) {
            // Binding comes before the delay, so the first update shows at once rather than after
            // a second.
            ReplayPassingViewHolder.bindPassing(holder, passing, interval)
            delay(1000L)
        }
    }
}
