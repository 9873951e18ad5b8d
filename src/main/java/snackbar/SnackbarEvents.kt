package snackbar

import events.OneShotLiveData

/** Messages for the main screen's snackbar; each message is shown once. */
object SnackbarEvents {
    @JvmField
    val messages = OneShotLiveData<String>()
}
