/*
 * Wraps Room.databaseBuilder so callers, Java ones too through @JvmStatic, get a
 * RoomDatabaseBuilder.
 */
package app.room

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

object RoomDatabaseFactory {
    @JvmStatic
    fun <T : RoomDatabase> databaseBuilder(context: Context, type: Class<T>, name: String): RoomDatabaseBuilder<T> =
        RoomDatabaseBuilder(Room.databaseBuilder(context, type, name))
}
