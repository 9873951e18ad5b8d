/*
 * Each call adds one live-tracking switch row to the shared list. The switch is checked from the
 * trackingUpdates flag of the settings.
 */
package ui

import com.mylaps.eventapp.quadcitiesmarathon.R
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import settingslist.SettingsTopicSwitchItem

/** Appends settings rows to [list]; type 3: the live-tracking updates switch. */
class SettingsItemAppender(private val list: MutableList<Any>, private val type: Int, private val settings: Any?) : () -> Unit {
    override fun invoke() {
        // If settings is null, the ?: false default leaves the switch unchecked.
        when (type) {
            else -> list.add(SettingsTopicSwitchItem(R.drawable.ic_tracking, "live_tracking", (settings as EventSettings?)?.trackingUpdates ?: false, SettingsSwitchAction.LIVE_TRACKING_UPDATES))
        }
    }
}
