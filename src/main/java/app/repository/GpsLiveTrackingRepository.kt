package app.repository

import android.content.Context
import android.location.LocationManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.CheckpointApi
import app.dao.ResultDao
import common.AppGlobals
import util.runSafely

class GpsLiveTrackingRepository(val resultDao: ResultDao, val api: CheckpointApi, val profileRepository: ProfileRepository) {
    /** Whether this device tracks its position for live tracking; set by the tracking jobs. */
    @JvmField
    val gpsTracking = MutableLiveData<Boolean?>()

    fun observeGpsTracking(): LiveData<Boolean?> = gpsTracking

    /** Turns live tracking on for the profile's participant. */
    suspend fun start() = setTracking(true)

    suspend fun stop() = setTracking(false)

    private suspend fun setTracking(on: Boolean) {
        participantId()?.let { id -> runSafely { api.updateParticipant(id, config.AppConfig.userId(), mapOf("gps_enabled" to on)) } }
        gpsTracking.postValue(on)
    }

    /** While tracking, sends the positions not yet sent. */
    suspend fun refresh() {
        if (gpsTracking.value == true) syncPendingLocations()
    }

    /** Sends the device's last GPS fix for the profile's participant. */
    suspend fun syncPendingLocations() {
        val id = participantId() ?: return
        val manager = AppGlobals.appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val fix = runCatching { manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) }.getOrNull() ?: return
        runSafely { api.postLocations(id, mapOf("locations" to listOf(mapOf("lat" to fix.latitude, "lng" to fix.longitude, "time" to fix.time)))) }
    }

    private suspend fun participantId(): Long? = profileRepository.fetchProfile()?.participant?.id
}
