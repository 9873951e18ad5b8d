/*
 * Checks that Room creates the user table and stores two users, with getUser expected to return
 * the one with id 2. The file's version is then set to 3 through plain SQLite, and it is reopened
 * with an empty 3-to-4 migration. The same user must still be read, and after deleteUser getUser
 * gives null.
 */
package nu.veldezo.sportid.data.db

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import java.util.Date
import kotlinx.coroutines.runBlocking
import nu.veldezo.shared.data.model.Gender
import nu.veldezo.sportid.data.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SportIdDatabaseTest {

    @Test
    fun userTableIsCreatedStoresTheUserAndValidatesOnReopen() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val user = User(1, "Ann", "Lee", Date(631152000000), "ann@example.com", "NL", Gender.FEMALE, "", 34)
        val db = Room.databaseBuilder(context, SportIdDatabase::class.java, "sportid.db").build()
        db.userDao().saveUser(user)
        db.userDao().saveUser(user.copy(id = 2))
        assertEquals(user.copy(id = 2), db.userDao().getUser())
        db.close()

        val file = context.getDatabasePath("sportid.db")
        // use closes this plain handle before Room opens the file again; with version 3 stored,
        // Room has to migrate from 3, and the empty migration keeps the table and its row.
        SQLiteDatabase.openDatabase(file.path, null, 0).use { it.version = 3 }
        val reopened = Room.databaseBuilder(context, SportIdDatabase::class.java, "sportid.db")
            .addMigrations(object : Migration(3, 4) {
                override fun migrate(db: SupportSQLiteDatabase) {}
            })
            .build()
        // After migrating, Room validates the schema against its entities, so this read succeeds
        // only if the reopened table still matches.
        assertEquals(user.copy(id = 2), reopened.userDao().getUser())
        reopened.userDao().deleteUser()
        assertNull(reopened.userDao().getUser())
        reopened.close()
    }
}
