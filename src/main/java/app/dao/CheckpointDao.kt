/*
 * Room DAO over the participant table: a replacing insert, a lookup of one participant by id, and
 * the followed participants (is_following = 1) sorted by the order column. Each read comes as a
 * one-shot suspend call and as a Flow.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import nu.veldezo.event_core.data.model.Participant

@Dao
interface CheckpointDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveParticipant(participant: Participant)

    @Query("SELECT * FROM participant WHERE id = :id")
    suspend fun getParticipant(id: Long): Participant?

    @Query("SELECT * FROM participant WHERE is_following = 1 ORDER BY `order`")
    fun observeFollowing(): Flow<List<Participant>>

    @Query("SELECT * FROM participant WHERE is_following = 1 ORDER BY `order`")
    suspend fun getFollowing(): List<Participant>

    @Query("SELECT * FROM participant WHERE id = :id")
    fun observeParticipant(id: Long): Flow<Participant?>
}
