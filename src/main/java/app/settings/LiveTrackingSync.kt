/*
 * Sends the live tracking updates flag to the server while loading is shown. A stored unique
 * identifier sends it through the event settings call. Otherwise a parsable stored token sends it
 * through the profile settings, and with neither nothing is sent.
 */
package app.settings

import app.repository.eventSettingsUpdateCall
import common.AppGlobals
import kotlinx.coroutines.delay
import results.ResultUtils
import nu.veldezo.event_core.feature.settings.SettingsViewModel
import nu.veldezo.sportid.data.model.AuthToken

class LiveTrackingSync(
    private val viewModel: SettingsViewModel,
    private val liveTrackingEnabled: Boolean,
) {

    /**
     * Updates the live tracking setting.
     * When a unique identifier is stored, the event settings call is used.
     * Otherwise, when a token is stored, the setting is updated through the profile.
     */
    suspend operator fun invoke() {
        viewModel.showLoading()

        // Only whether an identifier string is stored matters here, not its value. The result is
        // wrapped by ResultUtils.safeCall before the view model handles it.
        AppGlobals.shouldBackupPreferences.getString("unique_identifier", null)
            ?.let { _ ->
                viewModel.handleUpdateResult(
                    ResultUtils.safeCall(
                        eventSettingsUpdateCall(
                            locationRepository = viewModel.locationRepository,
                            settings = mapOf("live_tracking_updates" to liveTrackingEnabled)
                        )
                    )
                )
            } ?: AppGlobals.defaultPreferences.getString("token", null)?.let {
            // A token JSON that parses to null means no profile update is made.
            AppGlobals.moshi.adapter(AuthToken::class.java).nonNull().fromJson(it)
        }?.let { token ->
            viewModel.handleUpdateResult(
                viewModel.profileRepository.updateSettings(
                    mapOf(
                        "event_settings" to mapOf(
                            "live_tracking_updates" to liveTrackingEnabled,
                        )
                    )
                )
            )
        }

        // Loading stays visible 200 ms after the result is handled, on every path.
        delay(200)

        viewModel.hideLoading()
    }
}
