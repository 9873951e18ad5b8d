/*
 * Collects Room options as plain fields and applies them only inside build(), so every field must
 * be set before build is called.
 */
package app.room

import androidx.room.RoomDatabase

/** Room's database builder with the options the app sets as plain fields. */
class RoomDatabaseBuilder<T : RoomDatabase>(private val builder: RoomDatabase.Builder<T>) {
    @JvmField
    val typeConverters = ArrayList<Any>()

    @JvmField
    var requireMigration = true

    @JvmField
    var allowDestructiveMigrationOnDowngrade = false

    fun build(): T {
        typeConverters.forEach { builder.addTypeConverter(it) }
        // Once migrations are not required, the downgrade flag is never read.
        if (!requireMigration) {
            builder.fallbackToDestructiveMigration(true)
        } else if (allowDestructiveMigrationOnDowngrade) {
            builder.fallbackToDestructiveMigrationOnDowngrade(true)
        }
        return builder.build()
    }
}
