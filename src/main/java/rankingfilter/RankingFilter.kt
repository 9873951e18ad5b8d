// The ranking filter screen's pieces: args, analytics holder, injector, binding factory and callbacks.
package rankingfilter

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavArgs
import androidx.navigation.NavController
import databinding.FragmentRankingFilterBinding
import nu.veldezo.event_core.data.model.FilterOption
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragment

/** Navigation args: [values] is the race whose filter values are edited. */
data class RankingFilterFragmentArgs(@JvmField val values: Long) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = RankingFilterFragmentArgs(bundle.getLong("values"))
    }
}

class RankingFilterAnalytics(@JvmField val tracker: AnalyticsTracker)

/** Generated-component entry point of RankingFilterFragment (nothing is injected). */
interface RankingFilterInjector

object RankingFilterBindingFactory : (View) -> FragmentRankingFilterBinding {
    override fun invoke(view: View) = FragmentRankingFilterBinding(view)
}

/** 0 = close, 1 = apply (the values are stored for the race and the screen closes), 2 = clear. */
class RankingFilterClickListener(private val fragment: RankingFilterFragment, private val index: Int) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        val model = fragment.getViewModel()
        when (index) {
            1 -> (model.repository.load((fragment.args.value as RankingFilterFragmentArgs).values) as MutableLiveData<Any?>).value =
                model.filterState.value
            2 -> (model.filterState as MediatorLiveData<Any?>).value = emptyMap<String, Any?>()
        }
        if (index != 2) (fragment.navigation.value as NavController).navigateUp()
    }
}

/** 0 = loading shown, 1 = the option rows. */
class RankingFilterObserverAction(private val fragment: RankingFilterFragment, private val index: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        if (index == 0) fragment.getBinding().loadingIndicator.isVisible = value == true
        else fragment.adapter.submitList(value as List<FilterOption>)
    }
}
