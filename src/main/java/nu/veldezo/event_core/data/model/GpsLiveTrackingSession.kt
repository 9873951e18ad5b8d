/*
 * A Room row in table gps_live_tracking_session that links a participant to a race, a last
 * passing, a service type and a state.
 */
package nu.veldezo.event_core.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "gps_live_tracking_session")
data class GpsLiveTrackingSession(
    @PrimaryKey @JvmField val id: Long,
    @JvmField val participantId: Long,
    @JvmField val race: Any,
    @JvmField val lastPassing: Any,
    @JvmField val serviceType: String,
    @JvmField val state: String,
)
