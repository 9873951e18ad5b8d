// The rankings screen's race choice ("request_selected_race", race_id).
package results

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class ResultListener(@Suppress("UNUSED_PARAMETER") index: Int, private val fragment: RankingListFragment) : FragmentResultListener {
    /**
     * Bundle.getLong gives 0 when race_id is absent, and that value goes straight to selectRace.
     * The requestKey is not checked.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) = fragment.getViewModel().selectRace(result.getLong("race_id"))
}
