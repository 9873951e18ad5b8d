/*
 * Fetches a profile using query parameters, picking the API overload by demo mode, then saves it
 * and returns it.
 */
package app.repository

import config.AppConfig
import nu.veldezo.event_core.data.model.Profile

suspend fun fetchProfileFromMapContinuation(repository: ProfileRepository, query: Map<String, String>): Profile {
    // Outside demo mode only the query is sent; in demo mode the configured user id is passed as
    // well.
    val profile =
        (
            if (!AppConfig.isDemo()) {
                repository.profileApi.getProfile(query)
            } else {
                repository.profileApi.getProfile(query, AppConfig.userId())
            }
        )
    repository.saveProfile(profile, true)
    return profile
}
