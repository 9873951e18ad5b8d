/*
 * Room DAO with a single suspend insert that replaces a conflicting cached shortcuts row.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import app.model.EventShortcuts

@Dao
interface AthleteDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveList(shortcuts: EventShortcuts)
}
