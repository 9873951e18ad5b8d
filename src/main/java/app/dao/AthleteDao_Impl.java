/*
 * Implements AthleteDao by hand on RoomDao. saveList writes one EventShortcuts row into
 * list_shortcuts_cache inside a transaction, storing eventId as it is and items as Moshi JSON.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import app.model.EventShortcuts;

import com.squareup.moshi.Types;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import nu.veldezo.event_core.data.model.Shortcut;

public final class AthleteDao_Impl extends RoomDao implements AthleteDao {
    /**
     * The full generic type List<Shortcut> lets Moshi serialize each element as a Shortcut rather
     * than as an untyped object.
     */
    private static final Type ITEMS = Types.newParameterizedType(List.class, Shortcut.class);

    private final EntityInsertionAdapter<EventShortcuts> insert = inserter("list_shortcuts_cache", "eventId,items",
            (s, e) -> bind(s, e.eventId, json(e.items, ITEMS)));

    public AthleteDao_Impl(RoomDatabase db) {
        super(db);
    }

    @Override
    public Object saveList(EventShortcuts shortcuts, Continuation<? super Unit> completion) {
        return write(() -> insert.insert(shortcuts), completion);
    }
}
