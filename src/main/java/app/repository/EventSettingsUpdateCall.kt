package app.repository

import mi.SettingsEntry

/** The server call that stores the given event settings keys for this device. */
fun eventSettingsUpdateCall(locationRepository: LocationRepository, settings: Map<String, Any>): suspend () -> SettingsEntry =
    { locationRepository.sessionApi.updateEventSettings(config.AppConfig.userId(), settings).also { locationRepository.settingsStore.save(it) } }
