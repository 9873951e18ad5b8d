package loading

import events.OneShotLiveData

/** Requests for a global refresh of the main screen's data. */
object LoadingFlow {
    @JvmField
    val requests = OneShotLiveData<Unit>()
}
