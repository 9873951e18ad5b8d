/*
 * Its only method sends the push token and the device's user id in one map to the location API,
 * and runSafely wraps the outcome in a Resource.
 */
package app.repository

import app.api.LocationApi
import app.config.ConfigStore
import config.AppConfig
import nu.veldezo.shared.data.network.Resource
import util.runSafely

class LapRepository(val locationApi: LocationApi, val configStore: ConfigStore) {
    /** Registers this device's push token for notifications. */
    suspend fun registerDevice(token: String): Resource<Unit> =
        runSafely { locationApi.registerDevice(mapOf("token" to token, "user_id" to AppConfig.userId())) }
}
