/*
 * Asks the event API for the configured user's current event and saves nothing.
 */
package app.repository

import nu.veldezo.event_core.data.model.Event
import config.AppConfig

suspend fun fetchCurrentContinuation(repository: TimingRepository): Event? {
    return repository.eventApi.getCurrentEvent(AppConfig.userId())
}
