package followersview

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.Follower
import nu.veldezo.event_core.feature.followers.FollowersViewModel
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.shared.data.network.Resource
import kotlin.coroutines.Continuation

/** Loads the first page of followers: the list and the pagination are replaced. */
class LoadFollowersTask(private val viewModel: FollowersViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loading.value = true
        viewModel.showPage(viewModel.followerRepository.getFollowers(), emptyList())
        viewModel.loading.value = false
    }
}

/** Loads the page after the last one and appends it; nothing happens while a load runs or on the last page. */
class LoadNextFollowersTask(private val viewModel: FollowersViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val next = viewModel.pagination?.links?.next ?: return
        if (viewModel.loading.value == true) return
        viewModel.loading.value = true
        viewModel.showPage(viewModel.followerRepository.getFollowers(next), viewModel.currentFollowers())
        viewModel.loading.value = false
    }
}

@Suppress("UNCHECKED_CAST")
internal fun FollowersViewModel.currentFollowers(): List<Follower> = (followers.value as List<Follower>?).orEmpty()

/** Shows [result] after [before]; a failure keeps the list and goes to the error stream. */
internal fun FollowersViewModel.showPage(result: Resource<PagedCollection<Follower>>, before: List<Follower>) {
    val page = result.data
    if (page == null) {
        result.error?.let { error.value = it }
        return
    }
    pagination = page.pagination
    setFollowers(before + page.items)
}

@Suppress("UNCHECKED_CAST")
internal fun FollowersViewModel.setFollowers(list: List<Follower>) {
    (mutableFollowers as MutableLiveData<Any?>).value = list
}
