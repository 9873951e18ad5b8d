package app.repository

import app.api.CheckpointApi
import app.dao.CheckpointDao
import app.dao.OnboardingDao
import app.dao.OverlayDao
import app.dao.TriggerDao
import nu.veldezo.event_core.data.model.Participant
import config.AppConfig
import kotlinx.coroutines.flow.Flow
import nu.veldezo.shared.data.network.Resource
import util.runSafely

class CheckpointRepository(
    val stageApi: CheckpointApi,
    val overlayDao: OverlayDao,
    val onboardingDao: OnboardingDao,
    val triggerDao: TriggerDao,
    val checkpointDao: CheckpointDao,
) {
    suspend fun updateParticipant(participant: Participant) = checkpointDao.saveParticipant(participant)

    /** The followed participants, updated as the cache changes. */
    fun observeParticipants(): Flow<List<Participant>> = checkpointDao.observeFollowing()

    /** The participants cached on this device. */
    val participantStore: CheckpointDao get() = checkpointDao

    /** Fetches a participant, with its latest passings, from the server and caches it. */
    suspend fun getParticipantPassings(id: Long): Resource<Participant> =
        runSafely { stageApi.getParticipant(id, AppConfig.userId(), emptyMap()).also { updateParticipant(it) } }

    /** Fetches the followed participants again. */
    suspend fun sync() {
        checkpointDao.getFollowing().forEach { getParticipantPassings(it.id) }
    }
}
