/*
 * Refreshes the profile only when a stored token parses to an AuthToken. The refresh result is
 * discarded.
 */
package app.main.observers

import common.AppGlobals
import util.dataOrNull
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.sportid.data.model.AuthToken

suspend fun MainViewModel.restoreSession() {
    // Check for existing session
    val session = AppGlobals.defaultPreferences.getString("token", null)?.let {
        AppGlobals.moshi.adapter(AuthToken::class.java).nullSafe().fromJson(it)
    }

    // Refresh profile
    if (session != null) {
        profileRepository.refreshProfile().dataOrNull()
    }
}
