package app.dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class PassingDao_Impl implements PassingDao {
    private final RoomDatabase __db;

    public PassingDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
