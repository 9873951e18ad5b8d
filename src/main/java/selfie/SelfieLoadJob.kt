package selfie

import nu.veldezo.event_core.feature.selfie.SelfieViewModel
import result.getOrNull

/**
 * On failure getOrNull gives null and teamList keeps its previous value.
 */
internal suspend fun SelfieViewModel.loadSelfies() {
    teamRepository
        .fetchSelfies()
        .getOrNull()
        ?.let {
            teamList.value = it
        }
}
