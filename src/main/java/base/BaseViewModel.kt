package base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import nu.veldezo.shared.data.model.NetworkError

/** View model base: failed server calls are posted to [error] for the screen to show. */
open class BaseViewModel : ViewModel() {
    @JvmField
    val error = MutableLiveData<NetworkError>()

    /** Whether a server call of the screen is running. */
    @JvmField
    val loading = MutableLiveData<Boolean>()

    /** [loading] as the ranking screens read it. */
    @JvmField
    val status: androidx.lifecycle.LiveData<Boolean> = loading

    /** Where the screen should go next; each value is taken once. */
    @JvmField
    val navigation = MutableLiveData<NavDirections>()

    /** A message for the user; each value is shown once. */
    @JvmField
    val message = MutableLiveData<String>()

    /** [message] as the rankings screen reads it. */
    @JvmField
    val events = message

    /** [loading] as the saved events and selfie screens observe it. */
    @JvmField
    val state: MutableLiveData<Boolean> = loading

    /** The item count the last full load reported. */
    @JvmField
    val eventCount = MutableLiveData<Int>()

    open fun prepare() = startLoading()

    open fun finish() = stopLoading()

    fun updateAfterLoad() = stopLoading()

    /** Marks a server call of the screen as running. */
    fun startLoading() {
        loading.value = true
    }

    /** Marks the screen's server call as done. */
    fun stopLoading() {
        loading.value = false
    }
}
