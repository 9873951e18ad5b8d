package app.feedback

import android.content.Context
import android.content.IntentFilter
import android.location.LocationManager
import androidx.lifecycle.MutableLiveData
import app.receiver.LocationReceiver

// A class to monitor location state changes
class LocationStateMonitor(val context: Context) {

    // LiveData to observe and expose GPS state changes
    val gpsState = MutableLiveData<Boolean>()

    var receiver: LocationReceiver? = null

    /**
     * Construction sets LiveData directly, so the monitor must be created on the main thread.
     */
    init {
        // Register the receiver to listen for changes in location settings
        receiver = LocationReceiver(7, this)
        // Registered before the first read so a mode change in between still reaches the receiver.
        context.registerReceiver(receiver, IntentFilter(LocationManager.MODE_CHANGED_ACTION))
        // Set the initial GPS state
        gpsState.value = checkGpsEnabled(context)
    }

    /**
     * Checks if GPS Location is enabled on the device
     * @return true if GPS Location Provider is enabled, false otherwise
     */
    fun checkGpsEnabled(context: Context): Boolean {
        // Retrieve the LocationManager system service
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Check if the GPS provider is enabled
        val isEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

        // Update the LiveData with the current GPS state
        gpsState.value = isEnabled

        // Observers were already notified through setValue, which LiveData allows only on the main
        // thread.
        return isEnabled
    }

}
