package roles

import common.AppGlobals
import nu.veldezo.event_core.data.model.ProfileRole

/** The role the user picked in the profile setup, kept in the preferences. */
object ProfileRoleStore {
    @JvmStatic
    fun getRole(): ProfileRole? =
        AppGlobals.defaultPreferences.getString("profile_role", null)?.let { name -> ProfileRole.entries.firstOrNull { it.name == name } }
}
