/*
 * Binds a replay passing to its row once, on demand, with the same bind step the repeating loop
 * uses.
 */
package app.replay

import nu.veldezo.event_core.data.model.ReplayPassing

public class ReplayPassingUpdate(
    private val holder: ReplayPassingViewHolder,
    private val passing: ReplayPassing,
    private val interval: Double,
) {
    public suspend fun update() {
        ReplayPassingViewHolder.bindPassing(holder, passing, interval)
    }

}
