package rankings

import analytics.AnalyticsTracker
import android.view.View
import androidx.lifecycle.LiveData
import databinding.FragmentRankingInfoBottomSheetBinding
import databinding.FragmentRankingListBinding
import nu.veldezo.event_core.data.model.RankingPagedCollection
import nu.veldezo.event_core.feature.ranking.RankingViewModel
import ranking.reloadRace
import kotlin.coroutines.Continuation

/** The rankings screens' analytics (the view model calls it its ranking source). */
class RankingAnalytics(@JvmField val tracker: AnalyticsTracker)

/** Generated-component markers (Hilt entry points) of the rankings screens. */
interface RankingListInjector
interface RankingInfoBottomSheetInjector

object RankingListBindingFactory : (View) -> FragmentRankingListBinding {
    override fun invoke(view: View) = FragmentRankingListBinding(view)
}

object BottomSheetBindingFactory : (View) -> FragmentRankingInfoBottomSheetBinding {
    override fun invoke(view: View) = FragmentRankingInfoBottomSheetBinding(view)
}

/** The view model's mappers: 0 race of an id, 1/2 the paging source after a reset, 3/4 its pages into the list, 5 the race's filters. */
@Suppress("UNCHECKED_CAST")
class RankingMapper(private val vm: RankingViewModel, private val index: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (index) {
        0 -> (value as Long?)?.let { vm.filterRequest.value = vm.rankingRepository.load(it); vm.raceRepository.getRace(it) }
        1, 2 -> vm.pagingRequest.also { it.value = null }
        3 -> (value as RankingPagedCollection?).let { vm.mergeResults(it, false, it == null || it.page <= 1) }
        4 -> Unit // rows come in through source 3; this one only keeps rankingsResult active
        // The race's filter values (the trigger) feed filters; a later change (the filter screen's Apply) reloads the race.
        else -> ((value as Pair<*, *>).first as LiveData<Any?>).let { source ->
            // Compared with the value at registration, so a change made before the first delivery still reloads.
            var last = source.value
            vm.combinedFilters.removeSource(source)
            vm.combinedFilters.addSource(source) { vm.combinedFilters.value = it; if (it != last) { last = it; reloadRace(vm) } }
        }
    }
}

class RankingInitializer(vm: RankingViewModel, c: Continuation<*>?) : ranking.LoadRankingJob(vm, c)

class SelectRaceAction(vm: RankingViewModel, raceId: Long, c: Continuation<*>?) : ranking.LoadRaceRankingJob(vm, raceId, c)
