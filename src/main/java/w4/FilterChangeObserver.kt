// Merged observer (17): the race's filter values changed, so the search screen searches its text again.
package w4

import androidx.lifecycle.Observer
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment

class FilterChangeObserver(private val index: Int, private val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val fragment = target as SearchRankingFragment
        fragment.getViewModel().search(fragment.getBinding().searchBar.text.toString(), true)
    }
}
