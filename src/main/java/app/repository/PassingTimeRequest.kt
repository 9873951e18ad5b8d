package app.repository

import config.AppConfig
import nu.veldezo.event_core.data.model.Participant

/** The participants repository as the tracking jobs name it. */
typealias ParticipantSyncRepository = CheckpointRepository

/** The server call that sets [fields] (passing_time, gps_enabled) of the participant and caches the answer. */
fun passingTimeRequest(repository: CheckpointRepository, participantId: Long, fields: Map<String, Any>): suspend () -> Participant =
    { repository.checkpointApi.updateParticipant(participantId, AppConfig.userId(), fields).also { repository.updateParticipant(it) } }
