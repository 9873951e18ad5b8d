/*
 * Serves as the (Int) -> Unit click callback for settings rows and turns the clicked position into
 * an action event on the adapter.
 */
package app.settings

import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsItem
import settingslist.SettingsButtonItem

class SettingsItemClickHandler(
    private val owner: SettingsAdapter,
    private val actionType: Int
) : (Int) -> Unit {
    override operator fun invoke(position: Int) {
        // Type 0 ignores the position and sends IMAGE. Type 1 and all other values cast the item
        // at the position, which throws if its type differs.
        when (actionType) {
            0 -> {
                owner.actionEvent(SettingsButtonAction.IMAGE)
            }

            1 -> {
                owner.actionEvent((owner.getItem(position) as SettingsButtonItem).action)
            }

            else -> {
                owner.actionEvent((owner.getItem(position) as SettingsItem.ValueButton).action)
            }
        }
    }
}
