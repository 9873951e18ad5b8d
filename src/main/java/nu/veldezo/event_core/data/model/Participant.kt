package nu.veldezo.event_core.data.model

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.mylaps.eventapp.quadcitiesmarathon.R
import com.squareup.moshi.Json
import config.AppConfig
import java.time.ZonedDateTime
import nu.veldezo.shared.data.model.Gender

@Entity(
    tableName = "participant",
    indices = [
        Index(value = ["order"], name = "Order"),
        Index(value = ["start_number"], name = "Start number"),
        Index(value = ["is_following"], name = "Following"),
        Index(value = ["is_following", "race_id"], name = "Following + Race ID"),
    ],
)
data class Participant(
    @PrimaryKey @JvmField val id: Long,
    @Json(name = "first_name") @JvmField val firstName: String,
    @Json(name = "last_name") @JvmField val lastName: String,
    @Json(name = "chip_code") @JvmField val chipCode: String? = null,
    @Json(name = "start_number") @JvmField val startNumber: String? = null,
    @JvmField val start: ZonedDateTime,
    @Json(name = "ranking_start") @JvmField val rankingStart: ZonedDateTime? = null,
    @Json(name = "finish_time") @JvmField val finishTime: ZonedDateTime? = null,
    @Json(name = "race_id") @JvmField val raceId: Long,
    @Json(name = "race_distance") @JvmField val raceDistance: Double,
    @Json(name = "current_position") @JvmField val currentPosition: Int? = null,
    @JvmField val gender: Gender? = null,
    @JvmField val state: ParticipantState,
    @JvmField val positions: List<Any> = emptyList(),
    @JvmField val speed: Double = 0.0,
    @Json(name = "is_following") @JvmField val isFollowed: Boolean = false,
    @Json(name = "is_linked_participant") @JvmField val isLinkedParticipant: Boolean = false,
    @JvmField val profile: ParticipantProfile? = null,
    @JvmField val event: Any? = null,
    @JvmField val race: Race? = null,
    @Json(name = "last_passing") @JvmField val lastPassing: Any? = null,
    @Json(name = "paused_at") @JvmField val pausedAt: ZonedDateTime? = null,
    @JvmField val order: Int? = null,
    @Json(name = "gps_enabled") @JvmField val gpsEnabled: Boolean? = null,
    @Json(name = "can_be_followed") @JvmField val canBeFollowed: Boolean? = null,
    @Json(name = "tracx_plus") @JvmField val tracxPlus: Boolean? = null,
) {
    /** The event of the app, which all cached participants belong to. */
    val eventId: Long get() = AppConfig.getEventId() ?: 0L

    fun toDetailAction(): NavDirections = object : NavDirections {
        override val actionId = R.id.action_global_participantDetailFragment
        override val arguments = bundleOf("participant_id" to id)
    }
}
