package nu.veldezo.event_core.feature.notifications

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.NotificationsRepository
import kotlinx.coroutines.launch
import notifications.NotificationsLoadJob

/** The notifications screen: the unread count the server reports (its stage); the server has no list of notifications. */
class NotificationsViewModel(val notificationsRepository: NotificationsRepository) : ViewModel() {
    @JvmField
    val unread = MutableLiveData<Int>()

    @JvmField
    val loading = MutableLiveData(false)

    init {
        viewModelScope.launch(block = NotificationsLoadJob(this, null))
    }
}
