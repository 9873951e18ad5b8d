// The favourite events cache (table favourite_events_cache, one row): written after a full saved-events load, read by SavedEventsViewModel.
package ki

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.squareup.moshi.Types
import common.AppGlobals
import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.FavouriteEventsCache

class EventsDao(@JvmField val database: RoomDatabase) {
    private val adapter get() = AppGlobals.moshi.adapter<List<Event>>(Types.newParameterizedType(List::class.java, Event::class.java))

    suspend fun saveFavourites(events: List<Event>) = withContext(Dispatchers.IO) {
        database.runInTransaction {
            database.openHelper.writableDatabase.execSQL("INSERT OR REPLACE INTO favourite_events_cache (id, events) VALUES (0, ?)", arrayOf(adapter.toJson(events)))
        }
    }

    fun read(c: Cursor) = if (c.moveToFirst()) FavouriteEventsCache(c.getLong(0), adapter.fromJson(c.getString(1)).orEmpty()) else null
}

/** Runs [query] on the cache (case 0: the favourite events row). */
class QueryCallable(private val dao: EventsDao, private val query: RoomSQLiteQuery, @Suppress("UNUSED_PARAMETER") index: Int) : Callable<FavouriteEventsCache?> {
    override fun call() = dao.database.query(query).use { dao.read(it) }
}
