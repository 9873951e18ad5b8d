/*
 * Builds the EventDatabase through AppModule, as the app does, saves an event, a participant, a
 * profile and shortcuts through its DAOs, and reads them back equal. It then lowers the file's
 * stored version to 239 and reopens it with an empty 239 to 240 migration. It finally reads the
 * event again from the reopened database.
 */
package nu.veldezo.event_core.data.db

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import app.db.MoshiConverter
import app.di.AppModule
import app.di.ApplicationContextModule
import app.json.JsonMoshi
import app.model.EventShortcuts
import app.schema.RoomTypeConverter
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.Shortcut
import nu.veldezo.event_core.global.Feature
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventDatabaseTest {

    @Test
    fun schemaIsCreatedStoresRowsAndValidatesOnReopen() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Both Moshi and the database come from the module's providers, so the test uses the app's
        // own converters.
        val module = AppModule(ApplicationContextModule(context))
        val moshi = module.moshiProvider.get() as JsonMoshi
        val db = module.databaseProvider.get() as EventDatabase
        val event = Event(id = 149, name = "City Marathon", state = "upcoming", features = listOf(Feature.PROFILE))
        // A ZonedDateTime and a state enum must survive the converter round trip for the equality
        // checks below.
        val participant = Participant(
            id = 7, firstName = "Ann", lastName = "Lee", start = ZonedDateTime.parse("2024-05-01T09:30:00Z"),
            raceId = 3, raceDistance = 42.195, state = ParticipantState.DURING, startNumber = "101",
        )
        db.lapDao().saveEvents(listOf(event))
        db.checkpointDao().saveParticipant(participant)
        db.profileDao().saveProfile(Profile(id = 1, firstName = "Ann", lastName = "Lee", participant = participant))
        db.athleteDao().saveList(EventShortcuts(149, listOf(Shortcut(5, "Map", "Course map"))))
        assertEquals(event, db.lapDao().getEvent(149))
        assertEquals(participant, db.checkpointDao().getParticipant(7))
        // The profile stores its participant inside it, so this also checks that the nested value
        // converts back equal.
        assertEquals(participant, db.profileDao().getProfile()!!.participant)
        // Room's handle is closed before the file is changed directly below.
        db.close()

        // Step the file back one version: Room then migrates and checks the schema with onValidateSchema.
        val file = context.getDatabasePath("database_event.db")
        // Flags 0 opens the file read-write. Setting version writes SQLite's user_version, so the
        // next Room open sees the file as older than the current 240.
        SQLiteDatabase.openDatabase(file.path, null, 0).use { it.version = 239 }
        // The file name matches the one the module's database used. Both type converters are added
        // again because this builder is separate from the module's.
        val reopened = Room.databaseBuilder(context, EventDatabase::class.java, "database_event.db")
            .addTypeConverter(MoshiConverter(moshi))
            .addTypeConverter(RoomTypeConverter(moshi))
            .addMigrations(object : Migration(239, 240) {
                // The migration changes no tables, so reopening succeeds only if the tables
                // already match what Room expects for version 240.
                override fun migrate(db: SupportSQLiteDatabase) {}
            })
            .build()
        assertEquals(event, reopened.lapDao().getEvent(149))
        reopened.close()
    }
}
