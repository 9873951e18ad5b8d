package app.dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class SplitDao_Impl implements SplitDao {
    private final RoomDatabase __db;

    public SplitDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
