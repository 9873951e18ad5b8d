/*
 * Room DAO over the event table: a bulk insert that replaces rows on conflict, and the event with
 * a given id, read once or observed as a Flow.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import nu.veldezo.event_core.data.model.Event

@Dao
interface LapDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveEvents(events: List<Event>)

    @Query("SELECT * FROM event WHERE id = :id")
    suspend fun getEvent(id: Long): Event?

    @Query("SELECT * FROM event WHERE id = :id")
    fun observeEvent(id: Long): Flow<Event?>
}
