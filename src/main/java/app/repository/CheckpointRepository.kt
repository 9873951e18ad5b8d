package app.repository

import nu.veldezo.shared.data.model.PagedCollection
import app.api.CheckpointApi
import app.dao.CheckpointDao
import app.dao.OnboardingDao
import app.dao.OverlayDao
import app.dao.TriggerDao
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.LivePassing
import config.AppConfig
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow
import nu.veldezo.shared.data.network.Resource
import util.runSafely

class CheckpointRepository(
    val checkpointApi: CheckpointApi,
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
        runSafely { checkpointApi.getParticipant(id, AppConfig.userId(), emptyMap()).also { updateParticipant(it) } }

    /** Fetches the followed participants again. */
    suspend fun sync() {
        checkpointDao.getFollowing().forEach { getParticipantPassings(it.id) }
    }

    /** The participant, if [pinCode] is its pin code; the server refuses a wrong one. */
    suspend fun fetchParticipant(participantId: Long, pinCode: String): Result<Participant> =
        runCatching { checkpointApi.getParticipant(participantId, AppConfig.userId(), mapOf("pin_code" to pinCode)) }

    /** Follows a participant on the server (a private one needs its [pinCode]) and caches it as followed. */
    suspend fun followParticipant(participantId: Long, pinCode: String?): Resource<Participant> =
        runSafely { checkpointApi.followParticipant(participantId, AppConfig.userId(), pinCode).also { updateParticipant(it) } }

    /** The followed participants in the cache, as live data. */
    fun followedParticipants(): LiveData<List<Participant>> = checkpointDao.observeFollowing().asLiveData()

    /** Fetches who this device follows and brings the cache in line: others lose their follow flag. */
    suspend fun syncParticipants(): Resource<List<Participant>> = runSafely {
        val followed = checkpointApi.getFollowing(AppConfig.userId())
        val ids = followed.map { it.id }.toSet()
        checkpointDao.getFollowing().filter { it.id !in ids }.forEach { updateParticipant(it.copy(isFollowed = false)) }
        followed.forEach { updateParticipant(it) }
        followed
    }

    /** Follows or unfollows [participant] on the server and caches the answer. */
    suspend fun setFollowing(participant: Participant, follow: Boolean): Resource<Participant> = runSafely {
        val id = participant.id
        val userId = AppConfig.userId()
        (if (follow) checkpointApi.followParticipant(id, userId, null) else checkpointApi.unfollowParticipant(id, userId)).also { updateParticipant(it) }
    }

    /** The cached participant, updated as the cache changes (null until cached). */
    fun observeParticipant(id: Long): Flow<Participant?> = checkpointDao.observeParticipant(id)

    /** The cached participant as live data (null until cached). */
    fun getParticipant(id: Long): LiveData<Participant?> = observeParticipant(id).asLiveData()

    /** The participant's passings so far, oldest first. */
    suspend fun fetchPassings(participantId: Long): Resource<List<LivePassing>> = runSafely { checkpointApi.getParticipantPassingList(participantId) }

    /** The checkpoints of event [eventId] the caller follows. */
    suspend fun fetchFollowing(eventId: Long) = runSafely { checkpointApi.getEventFollowing(eventId) }

    /** The first page of the current event's participants matching [query] (all when null), in race [raceId] (all when null). */
    suspend fun getParticipants(query: String?, raceId: Long?): Resource<PagedCollection<Participant>> =
        runSafely { checkpointApi.getParticipants(AppConfig.getEventId(), query?.takeIf { it.isNotBlank() }, raceId, AppConfig.userId()) }

    /** The participants page at [query], the URL of the next page a previous page gave. */
    suspend fun searchParticipants(query: String?): Resource<PagedCollection<Participant>> =
        runSafely { checkpointApi.getParticipantsPage(requireNotNull(query) { "no next page" }) }

    /** Fetches the participant again (the tracking jobs force it after a start; the server answers the same either way). */
    suspend fun refreshParticipant(id: Long, @Suppress("UNUSED_PARAMETER") force: Boolean): Resource<Participant> = getParticipantPassings(id)

    /** Sets [updatedParticipant]'s fields of participant [participantId] on the server. */
    suspend fun updateParticipant(participantId: Long, updatedParticipant: Map<String, Any>): Resource<Participant> =
        runSafely(passingTimeRequest(this, participantId, updatedParticipant))

    /** The participant with its latest passing, cached. */
    suspend fun getPassingResult(participantId: Long): Resource<Participant> =
        runSafely { checkpointApi.getParticipantResult(participantId, AppConfig.userId()).also { updateParticipant(it) } }
}
