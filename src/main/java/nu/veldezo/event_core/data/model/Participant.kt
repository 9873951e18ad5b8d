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
import java.util.Locale
import nu.veldezo.shared.data.model.Gender
import tracking.GpsState
import tracking.GpsStateActive
import tracking.GpsStateInactive
import tracking.ProgressInfo
import participantstatus.LiveStatus
import participantstatus.NoStatus
import participantstatus.ParticipantStatus
import participantstatus.PausedStatus
import status.FinishedStatus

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

    val fullName: String get() = "$firstName $lastName".trim()

    val initials: String get() = listOf(firstName, lastName).mapNotNull { it.firstOrNull()?.uppercaseChar() }.joinToString("")

    /** Start number and race (or distance) under the name, e.g. "#101 · Marathon". */
    val detail: String
        get() = listOfNotNull(startNumber?.let { "#$it" }, race?.name ?: String.format(Locale.US, "%.1f km", raceDistance / 1000))
            .joinToString(" · ")

    /** Live state shown by status rows: paused, live GPS during the race, finished, or none. */
    @get:JvmName("status")
    val status: ParticipantStatus
        get() = when {
            state == ParticipantState.PAUSED -> PausedStatus
            state == ParticipantState.FINISHED || state == ParticipantState.AFTER -> FinishedStatus
            state.raceState == RaceState.DURING && gpsEnabled == true -> LiveStatus
            else -> NoStatus
        }

    /** A followed or linked participant shows its details even when the profile is restricted. */
    @JvmField
    val unlocked: Boolean = isFollowed || isLinkedParticipant

    /** False when a locked participant's sheet must close instead of opening the pin-code screen. */
    @Json(name = "redirect_allowed")
    @JvmField
    var redirectAllowed: Boolean? = null

    /** GPS tracking is live while the participant races with GPS on. */
    val gpsState: GpsState get() = if (gpsEnabled == true && state.raceState == RaceState.DURING) GpsStateActive else GpsStateInactive

    /** Time since the (ranking) start, up to the finish or now, as "H:MM:SS". */
    val raceTime: String
        get() = java.time.Duration.between(rankingStart ?: start, finishTime ?: ZonedDateTime.now()).coerceAtLeast(java.time.Duration.ZERO)
            .let { String.format(Locale.US, "%d:%02d:%02d", it.toHours(), it.toMinutesPart(), it.toSecondsPart()) }

    /** Share of the race done: 0 before the start, 100 after the finish, else distance at the current speed over the race distance. */
    fun progressInfo(): ProgressInfo = ProgressInfo(
        when (state.raceState) {
            RaceState.BEFORE -> 0
            RaceState.AFTER -> 100
            RaceState.DURING -> if (raceDistance <= 0) 0 else
                (java.time.Duration.between(rankingStart ?: start, ZonedDateTime.now()).seconds * speed * 100 / raceDistance).toInt().coerceIn(0, 100)
        },
    )
}
