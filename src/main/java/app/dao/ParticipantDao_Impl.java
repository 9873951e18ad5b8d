package app.dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class ParticipantDao_Impl implements ParticipantDao {
    private final RoomDatabase __db;

    public ParticipantDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
