/*
 * Fetches a single event by id from the event API, without saving it.
 */
package app.repository

import nu.veldezo.event_core.data.model.Event

suspend fun fetchByIdContinuation(repository: TimingRepository, id: String): Event? {
    return repository.eventApi.getEventById(id)
}
