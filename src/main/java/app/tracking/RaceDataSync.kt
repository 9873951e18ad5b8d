/*
 * Runs the sync of each race data repository one after another, then calls a completion handler.
 * The set of repositories is either partial or full. sync picks the set from its flag and passes a
 * handler that does nothing.
 */
package app.tracking

import app.repository.ContactRepository
import app.repository.NotificationsRepository
import app.repository.OverlayRepository
import app.repository.CheckpointRepository
import app.repository.ProfileRepository
import app.repository.RaceRepository
import app.repository.RankingRepository
import app.repository.SponsorRepository

class RaceDataSync(
    val profileRepository: ProfileRepository,
    val overlayRepository: OverlayRepository,
    val raceRepository: RaceRepository,
    val participantsRepository: CheckpointRepository,
    val rankingRepository: RankingRepository,
    val notificationsRepository: NotificationsRepository,
    val contactRepository: ContactRepository,
    val sponsorRepository: SponsorRepository
) {
    suspend fun sync(onlyParticipant: Boolean) {
        val handler: suspend () -> Unit = {}
        // With true, this syncs profile, overlay, participantsRepository (a CheckpointRepository)
        // and notifications. With false, it syncs every repository except the profile.
        if (onlyParticipant) this.syncPartial(handler) else this.syncAll(handler)
    }

    suspend fun syncPartial(handler: suspend () -> Unit) {
        profileRepository.sync()
        overlayRepository.sync()
        participantsRepository.sync()
        notificationsRepository.sync()
        handler()
    }

    /**
     * Unlike syncPartial, this skips the profile; each sync finishes before the next one starts.
     */
    suspend fun syncAll(handler: suspend () -> Unit) {
        overlayRepository.sync()
        raceRepository.sync()
        participantsRepository.sync()
        rankingRepository.sync()
        notificationsRepository.sync()
        contactRepository.sync()
        sponsorRepository.sync()
        handler()
    }
}
