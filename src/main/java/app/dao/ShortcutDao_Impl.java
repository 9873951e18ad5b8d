package app.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import nu.veldezo.event_core.data.model.Shortcut;

public final class ShortcutDao_Impl implements ShortcutDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Shortcut> __insertionAdapterOfShortcut;


    public ShortcutDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfShortcut = new EntityInsertionAdapter<Shortcut>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `shortcuts` (`id`,`name`,`subtitle`,`description`,`btn_url`,`btn_text`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Shortcut entity) {
                statement.bindLong(1, entity.id);
                statement.bindString(2, entity.name);
                statement.bindString(3, entity.subtitle);
                if (entity.description == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.description);
                }
                if (entity.btnUrl == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.btnUrl);
                }
                if (entity.btnText == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.btnText);
                }
            }
        };
    }

    @Override
    public Object saveShortcut(final Shortcut shortcut, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfShortcut.insert(shortcut);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
