package app.main

import nu.veldezo.event_core.feature.main.MainActivity

/** The main activity while it is resumed, else null. */
object MainActivityHolder {
    @JvmStatic
    var activity: MainActivity? = null
}
