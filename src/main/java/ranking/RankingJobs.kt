package ranking

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.RankingPagedCollection
import nu.veldezo.event_core.feature.ranking.RankingViewModel
import util.dataOrNull
import kotlin.coroutines.Continuation

/** Loads page [page] of race [raceId] with the race's filters into the paging source; the rankings mediator merges it. */
suspend fun loadRankingPage(vm: RankingViewModel, raceId: Long, page: Int) {
    vm.loadingFlag.value = true
    val filters = vm.rankingRepository.load(raceId).value
    val result = vm.rankingRepository.page(raceId, page, filters).dataOrNull()
    // Filters changed while the page was loading: every page loaded so far is stale, so start again from the first with the new ones.
    if (filters != vm.rankingRepository.load(raceId).value) return loadRankingPage(vm, raceId, 1)
    result?.let { vm.pagingRequest.value = it }
    vm.loadingFlag.value = false
}

/** Selects the current event's first race, which loads its rankings. */
suspend fun selectFirstRace(vm: RankingViewModel) {
    vm.raceRepository.loadRaces().dataOrNull()?.firstOrNull()?.let { vm.selectRace(it.id) }
}

/** Loads the selected race's first page again. */
fun reloadRace(vm: RankingViewModel) {
    val raceId = vm.selectedRaceId.value as? Long ?: return
    vm.viewModelScope.launch { loadRankingPage(vm, raceId, 1) }
}

/** Requests the page after the last one loaded, unless one is loading or none is left. */
fun loadNextPage(vm: RankingViewModel) {
    val last = vm.pagingRequest.value as? RankingPagedCollection ?: return
    val raceId = vm.selectedRaceId.value as? Long ?: return
    if (vm.loadingFlag.value == true || !last.hasMore) return
    vm.viewModelScope.launch { loadRankingPage(vm, raceId, last.page + 1) }
}

/** Loads race [raceId]'s first page (pull to refresh, a race chosen). */
open class LoadRaceRankingJob(private val vm: RankingViewModel, private val raceId: Long, @Suppress("UNUSED_PARAMETER") c: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadRankingPage(vm, raceId, 1)
}

/** Loads the event's races and selects the first (start, pull to refresh without a race). */
open class LoadRankingJob(private val vm: RankingViewModel, @Suppress("UNUSED_PARAMETER") c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = selectFirstRace(vm)
}
