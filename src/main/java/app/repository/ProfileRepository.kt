package app.repository

import app.api.AthleteApi
import app.dao.EventSettingsDao
import app.dao.OverlayDao
import app.dao.ProfileDao
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.shared.data.network.Resource
import util.dataOrNull
import util.runSafely
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

class ProfileRepository(
    val profileApi: AthleteApi,
    val profileDao: ProfileDao,
    val overlayDao: OverlayDao,
    val eventSettingsDao: EventSettingsDao,
) {
    /** Caches the signed-in user's profile; [isUserAction] marks a change the user made. */
    suspend fun saveProfile(profile: Profile, isUserAction: Boolean) = profileDao.saveProfile(profile)

    /** The profile from the server (cached on the way), else the cached one. */
    suspend fun fetchProfile(): Profile? = runSafely { fetchProfileContinuation(this) }.dataOrNull() ?: profileDao.getProfile()

    suspend fun updateNewsletter(subscribe: Boolean): Resource<Profile> =
        runSafely { fetchProfileFromMapContinuation(this, mapOf("newsletter" to subscribe.toString())) }

    fun observeProfile(): LiveData<Profile?> = profileDao.observeProfile().asLiveData()

    /** Fetches the profile from the server and caches it. */
    suspend fun refreshProfile(): Resource<Profile> = runSafely { fetchProfileContinuation(this) }

    /** Sets the two notification flags of the cached profile's event settings. */
    suspend fun updateNotificationSettings(general: Boolean, liveTracking: Boolean) {
        val profile = profileDao.getProfile() ?: return
        val settings = (profile.eventSettings ?: EventSettings()).copy(isGeneralEnabled = general, isLiveTrackingEnabled = liveTracking)
        saveProfile(profile.copy(eventSettings = settings), false)
    }

    suspend fun sync() {
        refreshProfile()
    }
}
