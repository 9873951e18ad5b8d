/*
 * Room's implementation of SportIdDatabase. It opens the database through RoomOpenHelpers with the
 * SchemaOpenDelegate, tracks the single `user` table for invalidation, clears that table on
 * request, and hands out one shared UserDao_Impl.
 */
package nu.veldezo.sportid.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.RoomOpenHelpers;
import app.schema.SchemaOpenDelegate;

import java.util.HashMap;

/** Room implementation of SportIdDatabase, in the style of Room's generated code. */
public final class SportIdDatabase_Impl extends SportIdDatabase {
    private UserDao userDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return RoomOpenHelpers.create(config, new SchemaOpenDelegate(this), "b64ac29c2f9b50812c10a5ef7c6f4364",
                () -> mCallbacks, db -> {
                    // Once the database is open, it is stored as mDatabase and the invalidation
                    // tracker is started on it, so observers of `user` see writes.
                    mDatabase = db;
                    internalInitInvalidationTracker(db);
                }, "user");
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no shadow tables and no views, so only `user` is tracked.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "user");
    }

    @Override
    public void clearAllTables() {
        performClear(false, "user");
    }

    @Override
    public synchronized UserDao userDao() {
        // The DAO is created on first use, and the method is synchronized so concurrent callers
        // get the same instance.
        if (userDao == null) userDao = new UserDao_Impl(this);
        return userDao;
    }
}
