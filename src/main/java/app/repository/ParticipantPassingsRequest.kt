package app.repository

import kotlin.coroutines.Continuation
import nu.veldezo.event_core.data.model.Participant

/** Fetches a participant, with its latest passing, and caches it (the continuation slot of the compiled form is unused). */
class ParticipantPassingsRequest(
    private val participantId: Long,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val repository: CheckpointRepository,
) : suspend () -> Participant {
    override suspend fun invoke(): Participant = updateParticipantContinuation(repository, participantId, emptyMap())
}
