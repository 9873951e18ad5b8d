// The rankings list asks for the next page once it cannot scroll further down.
package scrolling

import android.view.View
import nu.veldezo.event_core.feature.ranking.RankingListFragment
import ranking.loadNextPage

class ScrollCallback(@Suppress("UNUSED_PARAMETER") index: Int, private val fragment: RankingListFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (!v.canScrollVertically(1)) loadNextPage(fragment.getViewModel())
    }
}
