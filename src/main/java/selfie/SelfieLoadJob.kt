package selfie

import nu.veldezo.event_core.feature.selfie.SelfieViewModel
import util.dataOrNull

/**
 * On failure dataOrNull gives null and teamList keeps its previous value.
 */
internal suspend fun SelfieViewModel.loadSelfies() {
    teamRepository
        .fetchSelfies()
        .dataOrNull()
        ?.let {
            teamList.value = it
        }
}
