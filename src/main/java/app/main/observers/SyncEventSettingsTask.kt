/*
 * Reconciles event notification settings with the enabled notification channels. Settings come
 * from the fetched profile when present, otherwise from the settings repository. Missing settings
 * become defaults built from the channel states, and an enabled flag whose channel is off is
 * cleared. Changed settings go to the profile, or to the settings repository when there is no
 * profile. Unchanged ones are stored again by the same route.
 */
package app.main.observers

import helpers.AppCalls
import config.AppConfig
import mi.SettingsEntry
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.feature.main.MainViewModel
import androidx.core.app.NotificationManagerCompat

// Bring the stored event settings in line with the enabled notification channels
suspend fun MainViewModel.syncEventSettings(
    notificationManager: NotificationManagerCompat
) {
    val profile = profileRepository.fetchProfile()
    // Profile settings win. The settings repository is consulted only when the profile or its
    // eventSettings is null.
    val settings = profile?.eventSettings ?: settingsRepository.fetchSettings()?.settings

    // Check which notification channels are enabled
    val canReceiveGeneralNotifications =
        AppCalls.isChannelEnabled(notificationManager, "general")
    val canReceiveLiveTrackingNotifications =
        AppCalls.isChannelEnabled(notificationManager, "live_tracking")

    // Default settings when none are stored
    val newSettings = if (settings == null) {
        EventSettings(
            null,
            null,
            false,
            canReceiveGeneralNotifications,
            canReceiveLiveTrackingNotifications,
            OnboardingPart.None
        )
    }
    // Remove any features we don't have permission for
    else if ((!canReceiveGeneralNotifications && settings.isGeneralEnabled) || (!canReceiveLiveTrackingNotifications && settings.isLiveTrackingEnabled)) {
        // Example: with the general channel off and isGeneralEnabled true, the flag becomes false.
        // A flag whose channel is on keeps its current value.
        settings.copy(
            isGeneralEnabled = settings.isGeneralEnabled.takeIf { canReceiveGeneralNotifications }
                ?: false,
            isLiveTrackingEnabled = settings.isLiveTrackingEnabled.takeIf { canReceiveLiveTrackingNotifications }
                ?: false
        )
    } else {
        settings
    }

    // Freshly built defaults never equal the null settings, so a first run always takes this save
    // branch.
    if (settings != newSettings) {
        if (profile == null) {
            settingsRepository.saveSettings(newSettings)
        } else {
            profileRepository.updateNotificationSettings(
                newSettings.isGeneralEnabled,
                newSettings.isLiveTrackingEnabled
            )
        }
    } else {
        // Settings are unchanged: store them again locally or on the profile
        if (profile == null) {
            settingsRepository.settingsStore.save(
                SettingsEntry(AppConfig.currentVersion(), settings)
            )
        } else {
            profileRepository.saveProfile(
                profile = profile.copy(eventSettings = settings),
                isUserAction = false
            )
        }
    }
}
