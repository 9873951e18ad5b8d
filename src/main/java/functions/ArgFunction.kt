// Functions of the rankings screen: 12 binding cleanup, 13-16 the view model's map functions.
package functions

import databinding.FragmentRankingListBinding
import nu.veldezo.event_core.data.model.RankingPagedCollection

class ArgFunction(private val index: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (index) {
        12 -> (value as FragmentRankingListBinding).run { rankingList.adapter = null; topList.adapter = null }
        13 -> (value as Pair<*, *>).first == null
        14 -> (value as RankingPagedCollection?)?.total
        15 -> (value as Pair<*, *>).first
        else -> value != null
    }
}
