/*
 * Fetches a participant for an event and the configured user with extra query parameters, updates
 * the stored copy, and returns it.
 */
package app.repository

import config.AppConfig
import nu.veldezo.event_core.data.model.Participant

suspend fun updateParticipantContinuation(
    repository: CheckpointRepository,
    eventId: Long,
    query: Map<String, String>
): Participant {
    val participant = repository.checkpointApi.getParticipant(eventId, AppConfig.userId(), query)
    repository.updateParticipant(participant)
    return participant
}
