/*
 * Fetches the configured user's profile from the API, saves it with the flag true, then returns
 * it.
 */
package app.repository

import config.AppConfig
import nu.veldezo.event_core.data.model.Profile

suspend fun fetchProfileContinuation(repository: ProfileRepository): Profile {
    val profile = repository.profileApi.getProfile(AppConfig.userId())
    repository.saveProfile(profile, true)
    return profile
}
