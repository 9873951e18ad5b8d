// (6) A changed filter row updates the filter screen's values (null removes the key).
package callbacks

import androidx.lifecycle.MediatorLiveData
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragment

class FilterChangeHandler(private val index: Int, private val fragment: RankingFilterFragment) : (String, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(key: String, value: Any?) {
        val state = fragment.getViewModel().filterState as MediatorLiveData<Any?>
        // The current map is copied, or an empty one is used if none is set, so a new map is
        // posted rather than the old one being changed.
        val values = HashMap(state.value as Map<String, Any?>? ?: emptyMap())
        // An unchanged value, or null for a key that is absent, posts nothing.
        if (values[key] == value) return
        if (value == null) values.remove(key) else values[key] = value
        state.value = values
    }
}
