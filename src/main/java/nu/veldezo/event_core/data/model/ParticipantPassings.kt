/*
 * A Room row in table participant_passings that holds one passing list, typed Any, per participant
 * id.
 */
package nu.veldezo.event_core.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "participant_passings")
data class ParticipantPassings(
    @PrimaryKey @JvmField val participantId: Long,
    @JvmField val passings: List<Any>,
)
