/*
 * Implements ShortcutDao by hand on RoomDao. saveShortcut writes one Shortcut into the shortcuts
 * table through INSERT OR REPLACE inside a transaction, binding its six fields as they are with no
 * type conversion.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import nu.veldezo.event_core.data.model.Shortcut;

public final class ShortcutDao_Impl extends RoomDao implements ShortcutDao {
    private final EntityInsertionAdapter<Shortcut> insert = inserter("shortcuts",
            "id,name,subtitle,description,btn_url,btn_text",
            (s, e) -> bind(s, e.id, e.name, e.subtitle, e.description, e.btnUrl, e.btnText));

    public ShortcutDao_Impl(RoomDatabase db) {
        super(db);
    }

    @Override
    public Object saveShortcut(Shortcut shortcut, Continuation<? super Unit> completion) {
        return write(() -> insert.insert(shortcut), completion);
    }
}
