/*
 * Implements the TimetableDao methods once for both RaceDao and ParticipantDao, since neither
 * interface adds anything beyond TimetableDao. Each TimetableCache row holds a raceId and its
 * items as a JSON list of plain Object. saveTimetables writes a whole list in one transaction, and
 * observeTimetable emits the cached row for a race, or null, after each timetable_cache change.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.squareup.moshi.Types;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import nu.veldezo.event_core.data.model.TimetableCache;

public final class TimetableDao_Impl extends RoomDao implements RaceDao, ParticipantDao {
    private static final Type ITEMS = Types.newParameterizedType(List.class, Object.class);

    private final EntityInsertionAdapter<TimetableCache> insert = inserter("timetable_cache", "raceId,items",
            (s, t) -> bind(s, t.raceId, json(t.items, ITEMS)));

    public TimetableDao_Impl(RoomDatabase db) {
        super(db);
    }

    @Override
    public Object saveTimetables(List<TimetableCache> timetables, Continuation<? super Unit> completion) {
        return write(() -> insert.insert(timetables), completion);
    }

    @Override
    public Flow<TimetableCache> observeTimetable(long raceId) {
        return observe("timetable_cache", first(this::timetable), "SELECT * FROM timetable_cache WHERE raceId = ?", raceId);
    }

    private TimetableCache timetable(Cursor c) {
        return new TimetableCache(getLong(c, "raceId"), json(c, "items", ITEMS));
    }
}
