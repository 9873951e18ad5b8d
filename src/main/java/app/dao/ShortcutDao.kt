/*
 * Room DAO with one suspend insert that replaces a conflicting shortcut row.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import nu.veldezo.event_core.data.model.Shortcut

@Dao
interface ShortcutDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveShortcut(shortcut: Shortcut)
}
