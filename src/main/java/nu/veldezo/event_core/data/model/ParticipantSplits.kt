/*
 * A Room row in table participant_splits that holds one split list, typed Any, per participant id.
 */
package nu.veldezo.event_core.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "participant_splits")
data class ParticipantSplits(
    @PrimaryKey @JvmField val participantId: Long,
    @JvmField val splits: List<Any>,
)
