/*
 * Sends the general updates flag to the server while the settings view model shows loading. A
 * stored unique identifier selects the event settings call. Without one, a stored token leads to a
 * profile settings update. With neither, nothing is sent.
 */
package app.settings

import app.repository.eventSettingsUpdateCall
import common.AppGlobals
import kotlinx.coroutines.delay
import results.ResultUtils
import nu.veldezo.event_core.feature.settings.SettingsViewModel
import nu.veldezo.sportid.data.model.AuthToken

class GeneralUpdatesSync(
    private val viewModel: SettingsViewModel,
    private val generalUpdatesEnabled: Boolean,
) {

    /**
     * Updates the general updates setting.
     * When a unique identifier is stored, the event settings call is used.
     * Otherwise, when a token is stored, the setting is updated through the profile.
     */
    suspend operator fun invoke() {
        viewModel.showLoading()

        // Any stored identifier string selects this branch, whatever its content. The call's
        // outcome passes through ResultUtils.safeCall before handleUpdateResult sees it.
        AppGlobals.shouldBackupPreferences.getString("unique_identifier", null)
            ?.let { _ ->
                viewModel.handleUpdateResult(
                    ResultUtils.safeCall(
                        eventSettingsUpdateCall(
                            locationRepository = viewModel.locationRepository,
                            settings = mapOf("general_updates" to generalUpdatesEnabled)
                        )
                    )
                )
            } ?: AppGlobals.defaultPreferences.getString("token", null)?.let {
            // The stored token JSON must parse into an AuthToken for the profile update below to
            // run. A null parse result skips it.
            AppGlobals.moshi.adapter(AuthToken::class.java).nonNull().fromJson(it)
        }?.let { token ->
            viewModel.handleUpdateResult(
                viewModel.profileRepository.updateSettings(
                    mapOf(
                        "event_settings" to mapOf(
                            "general_updates" to generalUpdatesEnabled,
                        )
                    )
                )
            )
        }

        // Waits 200 ms before hiding loading, whichever branch ran or if none did.
        delay(200)

        viewModel.hideLoading()
    }
}
