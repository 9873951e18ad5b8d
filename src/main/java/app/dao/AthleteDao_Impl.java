package app.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.MoshiConverter;
import app.model.EventShortcuts;

import com.squareup.moshi.Types;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import nu.veldezo.event_core.data.model.Shortcut;

public final class AthleteDao_Impl implements AthleteDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<EventShortcuts> __insertionAdapterOfEventShortcuts;

    private MoshiConverter __moshiConverter;

    private static final Type __type_EventShortcuts_items = Types.newParameterizedType(List.class, Shortcut.class);

    public AthleteDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEventShortcuts = new EntityInsertionAdapter<EventShortcuts>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `list_shortcuts_cache` (`eventId`,`items`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, EventShortcuts entity) {
                statement.bindLong(1, entity.eventId);
                final String _tmp2 = __moshiConverter().toJson(entity.items, __type_EventShortcuts_items);
                if (_tmp2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp2);
                }
            }
        };
    }

    @Override
    public Object saveList(final EventShortcuts shortcuts, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfEventShortcuts.insert(shortcuts);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    private synchronized MoshiConverter __moshiConverter() {
        if (__moshiConverter == null) {
            __moshiConverter = __db.getTypeConverter(MoshiConverter.class);
        }
        return __moshiConverter;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Arrays.asList(MoshiConverter.class);
    }
}
