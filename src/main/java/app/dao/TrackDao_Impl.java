package app.dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class TrackDao_Impl implements TrackDao {
    private final RoomDatabase __db;

    public TrackDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
