package app.repository

import app.api.ParticipantApi
import app.dao.AthleteDao
import app.dao.ResultSyncDao
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.shared.data.network.Resource
import util.runSafely

class ParticipantRepository(val athleteDao: AthleteDao, val resultSyncDao: ResultSyncDao, val participantApi: ParticipantApi) {
    /** The participant that the profile [uid] is in event [eventId] (a profile QR code's lookup). */
    suspend fun participant(uid: String, eventId: Long): Resource<Participant> =
        runSafely { participantApi.getProfileParticipant(uid, eventId) }
}
