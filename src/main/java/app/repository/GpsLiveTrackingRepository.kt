package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.dao.ResultDao

class GpsLiveTrackingRepository(val resultDao: ResultDao) {
    /** Whether this device tracks its position for live tracking; set by the tracking jobs. */
    @JvmField
    val gpsTracking = MutableLiveData<Boolean?>()

    fun observeGpsTracking(): LiveData<Boolean?> = gpsTracking
}
