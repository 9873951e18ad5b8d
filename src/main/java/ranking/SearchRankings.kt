// The search rankings screen's pieces: args, binding factory, loader, paging and callbacks.
package ranking

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgs
import androidx.navigation.NavController
import com.mylaps.eventapp.quadcitiesmarathon.R
import databinding.FragmentSearchRankingsBinding
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.RankingPagedCollection
import nu.veldezo.event_core.data.model.RankingRow
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment
import nu.veldezo.event_core.feature.ranking.SearchRankingViewModel
import java.util.WeakHashMap
import kotlin.coroutines.Continuation

/** Navigation args: the text to search first and the race whose ranking is searched. */
data class SearchRankingFragmentArgs(@JvmField val input: String?, @JvmField val raceId: Long) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SearchRankingFragmentArgs(bundle.getString("input"), bundle.getLong("raceId", -1L))
    }
}

object SearchRankingBindingFactory : (View) -> FragmentSearchRankingsBinding {
    override fun invoke(view: View) = FragmentSearchRankingsBinding(view)
}

/** Searches [query] in the race's ranking with its filter values; page 1 replaces the rows, later pages are appended. */
class SearchRankingLoader @JvmOverloads constructor(
    private val showLoading: Boolean, private val model: SearchRankingViewModel, private val query: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, private val page: Int = 1,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (showLoading) model.startLoading()
        model.query = query
        val result = model.rankingRepository.search(model.raceId, query, page)
        result.data?.let {
            lastPages[model] = it
            if (page == 1) model.rankings.value = null
            SearchRankingViewModel.appendPage(model, it, false)
        }
        result.error?.let { model.error.value = it }
        model.stopLoading()
    }
}

private val lastPages = WeakHashMap<SearchRankingViewModel, RankingPagedCollection>()

object SearchRankings {
    @JvmStatic
    fun hasMore(model: SearchRankingViewModel) = lastPages[model]?.hasMore == true

    /** Asks for the page after the last one once; the next one is asked for when it has arrived. */
    @JvmStatic
    fun nextPage(model: SearchRankingViewModel) {
        val last = lastPages.remove(model)?.takeIf { it.hasMore } ?: return
        model.searchJob = k8.Coroutines.launch(model.viewModelScope, null, null, SearchRankingLoader(false, model, model.query, null, last.page + 1), 3)
    }
}

private fun SearchRankingFragment.nav() = navigation.value as NavController

/** 0 = back, 1 = the race's ranking filter. */
class SearchRankingClickListener(private val fragment: SearchRankingFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (index == 0) fragment.nav().navigateUp() else fragment.nav().navigate(R.id.rankingFilterFragment, bundleOf("values" to fragment.getViewModel().raceId))
    }
}

/** Row actions as on the rankings screen: 0 open the participant, 1 compare, 2 share. */
class RankingItemAction(private val fragment: SearchRankingFragment, private val index: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val row = value as RankingRow
        when (index) {
            0 -> fragment.nav().navigate(R.id.participantDetailFragment, bundleOf("participant_id" to row.participantId))
            1 -> fragment.nav().navigate(R.id.compare, bundleOf("participantId" to row.participantId, "raceId" to fragment.getViewModel().raceId))
            else -> fragment.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "${row.rank}. ${row.name} ${row.time.orEmpty()}"), null))
        }
        return Unit
    }
}
