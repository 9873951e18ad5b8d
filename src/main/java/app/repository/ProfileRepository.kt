package app.repository

import app.api.AthleteApi
import app.dao.EventSettingsDao
import app.dao.OverlayDao
import app.dao.ProfileDao
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.shared.data.network.Resource
import util.dataOrNull
import util.runSafely
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.auth2.AuthRepository
import config.AppConfig
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.context.GlobalContext

class ProfileRepository(
    val profileApi: AthleteApi,
    val profileDao: ProfileDao,
    val overlayDao: OverlayDao,
    val eventSettingsDao: EventSettingsDao,
) {
    /** Play Billing for Tracx+, built on first use; tests may set their own. */
    var billing: app.billing.Billing
        get() = billingOrNull ?: app.billing.Billing(common.AppGlobals.appContext).also { billingOrNull = it }
        set(value) { billingOrNull = value }
    private var billingOrNull: app.billing.Billing? = null

    /** Caches the signed-in user's profile; [isUserAction] marks a change the user made. */
    suspend fun saveProfile(profile: Profile, isUserAction: Boolean) = profileDao.saveProfile(profile)

    /** The profile from the server (cached on the way), else the cached one. */
    suspend fun fetchProfile(): Profile? = runSafely { fetchProfileContinuation(this) }.dataOrNull() ?: profileDao.getProfile()

    suspend fun updateNewsletter(subscribe: Boolean): Resource<Profile> =
        runSafely { fetchProfileFromMapContinuation(this, mapOf("newsletter" to subscribe.toString())) }

    fun observeProfile(): LiveData<Profile?> = profileDao.observeProfile().asLiveData()

    /** Uploads a new avatar image and caches the answered profile (with its new avatar url). */
    suspend fun uploadProfileImageIfChanged(imageBytes: ByteArray): Resource<Profile> =
        runSafely { uploadProfileImageContinuation(imageBytes, this) }

    /** Fetches the profile from the server and caches it: Updated when it differs from the cached one, else Loaded. */
    suspend fun refreshProfile(): Resource<app.profile.ProfileState> = runSafely {
        val cached = profileDao.getProfile()
        fetchProfileContinuation(this).let { if (it == cached) app.profile.ProfileLoaded(it) else app.profile.ProfileUpdated(it) }
    }

    /** The events the profile takes part in. */
    suspend fun getProfileEvents() = runSafely { profileApi.getProfileEvents(AppConfig.userId()) }

    /** The profile's participants in its events: its results. */
    suspend fun getProfileResults() = runSafely { profileApi.getProfileResults(AppConfig.userId()) }

    /** Sends the two notification flags of the profile's event settings; the answered profile is cached. */
    suspend fun updateNotificationSettings(general: Boolean, liveTracking: Boolean) =
        updateSettings(mapOf("event_settings" to mapOf("general_updates" to general, "tracking_updates" to liveTracking)))

    /**
     * Sends changed profile fields (event_settings as a nested map) and caches the answer; the e-mail
     * and the password (old_password, new_password) change the signed-in user through the user API first.
     */
    suspend fun updateSettings(settings: Map<String, Any>): Resource<Profile> = runSafely {
        val user = buildMap<String, Any> {
            settings["email"]?.let { put("email", it) }
            settings["new_password"]?.let { put("old_password", settings["old_password"] ?: ""); put("password", it) }
        }
        if (user.isNotEmpty()) GlobalContext.get().get<AuthRepository>().userApi.updateUser(user)
        val profile = settings - setOf("old_password", "new_password")
        (if (profile.isEmpty()) profileApi.getProfile(AppConfig.userId()) else profileApi.updateProfile(profile, AppConfig.userId()))
            .also { saveProfile(it, true) }
    }

    /** Uploads a JPEG as the profile image and caches the answer. */
    suspend fun uploadImage(bytes: ByteArray): Resource<Profile> = runSafely {
        profileApi.uploadImage(bytes.toRequestBody("image/jpeg".toMediaType()), AppConfig.userId()).also { saveProfile(it, true) }
    }

    suspend fun sync() {
        refreshProfile()
    }

    /** Links the profile to the current event's participant with that start number; caches the answer. */
    suspend fun connectStartNumber(startNumber: String): Resource<Profile> = runSafely {
        profileApi.connectStartNumber(mapOf("start_number" to startNumber), config.AppConfig.userId()).also { saveProfile(it, true) }
    }
}
