package callbacks

import androidx.lifecycle.viewModelScope
import followersview.LoadNextFollowersTask
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.followers.FollowersFragment

/** Row callbacks of lists; case 11: the followers list reached its "load_next" row, so the next page loads. */
class ItemHandler(private val index: Int, private val target: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (index) {
            11 -> {
                val viewModel = (target as FollowersFragment).viewModel
                viewModel.viewModelScope.launch(block = LoadNextFollowersTask(viewModel, null))
            }
            else -> throw IllegalStateException("case $index")
        }
    }
}
