/*
 * A Room row in table participant_mellarel_stats that holds one stats list, typed Any, per
 * participant id.
 */
package nu.veldezo.event_core.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "participant_mellarel_stats")
data class ParticipantMellaRelStats(
    @PrimaryKey @JvmField val participantId: Long,
    @JvmField val stats: List<Any>,
)
