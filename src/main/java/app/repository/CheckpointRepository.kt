package app.repository

import app.api.CheckpointApi
import app.dao.CheckpointDao
import app.dao.OnboardingDao
import app.dao.OverlayDao
import app.dao.TriggerDao
import nu.veldezo.event_core.data.model.Participant

class CheckpointRepository(
    val stageApi: CheckpointApi,
    val overlayDao: OverlayDao,
    val onboardingDao: OnboardingDao,
    val triggerDao: TriggerDao,
    val checkpointDao: CheckpointDao,
) {
    suspend fun updateParticipant(participant: Participant) = checkpointDao.saveParticipant(participant)
}
