package app.repository

import app.api.AthleteApi
import app.dao.EventSettingsDao
import app.dao.OverlayDao
import app.dao.ProfileDao
import nu.veldezo.event_core.data.model.Profile

class ProfileRepository(
    val profileApi: AthleteApi,
    val profileDao: ProfileDao,
    val overlayDao: OverlayDao,
    val eventSettingsDao: EventSettingsDao,
) {
    /** Caches the signed-in user's profile; [isUserAction] marks a change the user made. */
    suspend fun saveProfile(profile: Profile, isUserAction: Boolean) = profileDao.saveProfile(profile)
}
