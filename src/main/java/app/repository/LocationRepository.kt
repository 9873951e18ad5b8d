package app.repository

import app.api.SessionApi
import app.dao.EventSettingsDao
import config.AppConfig
import mi.SettingsEntry
import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.shared.data.network.Resource
import util.dataOrNull
import util.runSafely
import androidx.core.content.edit
import common.AppGlobals
import nu.veldezo.event_core.data.model.EventSettings

class LocationRepository(val sessionApi: SessionApi, val eventSettingsDao: EventSettingsDao) {
    /** This device's event settings on the server, or null when they cannot be fetched. */
    suspend fun fetchSettings(): SettingsEntry? = runSafely { sessionApi.getSettings(AppConfig.userId()) }.dataOrNull()

    /** Stores the given keys in this device's event settings on the server. */
    suspend fun set(settings: Map<String, OnboardingPart>): Resource<SettingsEntry> =
        runSafely { sessionApi.updateSettings(AppConfig.userId(), settings) }

    /** Sends the device's event settings to the server and keeps the answer. */
    suspend fun saveSettings(settings: EventSettings) {
        runSafely { sessionApi.saveSettings(AppConfig.userId(), settings) }.dataOrNull()?.let { settingsStore.save(it) }
    }

    /** The last event settings entry stored on this device. */
    val settingsStore = SettingsStore()

    class SettingsStore {
        fun save(entry: SettingsEntry) = AppGlobals.defaultPreferences.edit {
            putString("event_settings", AppGlobals.moshi.adapter(SettingsEntry::class.java).toJson(entry))
        }
    }
}
