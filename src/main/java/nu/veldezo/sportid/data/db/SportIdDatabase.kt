package nu.veldezo.sportid.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import nu.veldezo.sportid.data.model.User

/** The SportID account store; its schema is app.schema.SchemaOpenDelegate. */
@Database(entities = [User::class], version = 4, exportSchema = false)
abstract class SportIdDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao
}
