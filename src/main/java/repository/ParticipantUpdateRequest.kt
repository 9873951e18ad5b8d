package repository

import app.repository.CheckpointRepository
import app.repository.updateParticipantContinuation
import kotlin.coroutines.Continuation
import nu.veldezo.event_core.data.model.Participant

/** Fetches a participant again and updates the cache (the continuation slot of the compiled form is unused). */
class ParticipantUpdateRequest(
    private val participantId: Long,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val repository: CheckpointRepository,
) : suspend () -> Participant {
    override suspend fun invoke(): Participant = updateParticipantContinuation(repository, participantId, emptyMap())
}
