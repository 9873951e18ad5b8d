package following

import timber.log.Timber
import nu.veldezo.event_core.feature.following.FollowingViewModel
import nu.veldezo.shared.data.network.Resource

/** Start of a refresh of the followed participants: the screen shows it is loading. */
fun FollowingViewModel.showLoading() {
    loading.value = true
}

/** End of a refresh: the list shows the cached participants at once, without waiting for the debounce. */
@Suppress("UNCHECKED_CAST")
fun FollowingViewModel.updateDebouncedParticipants() {
    (debouncedParticipants as androidx.lifecycle.MutableLiveData<Any?>).value = participants.value
    loading.value = false
}

/** Logs a failed call; the caller goes on. */
fun Resource<*>.logIfError() {
    error?.let { Timber.d("Following sync failed: %s", it.message) }
}
