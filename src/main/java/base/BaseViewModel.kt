package base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import nu.veldezo.shared.data.model.NetworkError

/** View model base: failed server calls are posted to [error] for the screen to show. */
open class BaseViewModel : ViewModel() {
    @JvmField
    val error = MutableLiveData<NetworkError>()
}
