/*
 * On any broadcast it receives, it asks the monitor to check again whether GPS is on.
 */
package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.feedback.LocationStateMonitor

/** Location mode changes re-read the monitor's GPS state. */
class LocationReceiver(@Suppress("unused") private val type: Int, private val monitor: LocationStateMonitor) : BroadcastReceiver() {
    /**
     * The intent's contents are not inspected.
     */
    override fun onReceive(context: Context, intent: Intent) { monitor.checkGpsEnabled(context) }
}
