package notifications

import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.notifications.NotificationsViewModel
import util.dataOrNull
import kotlin.coroutines.Continuation

/** Loads the unread notification count from the server's stage; a failed load keeps the count shown. */
class NotificationsLoadJob(private val vm: NotificationsViewModel, @Suppress("UNUSED_PARAMETER") c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.loading.value = true
        vm.notificationsRepository.fetchUnread().dataOrNull()?.let { vm.unread.value = it.notifications }
        vm.loading.value = false
    }
}
