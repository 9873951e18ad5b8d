/*
 * Builds the SupportSQLiteOpenHelper expected by Room's createOpenHelper. It wires a
 * RoomOpenHelper.Delegate to the schema object, the callback list and a hook run on open.
 * RoomOpenHelper drives the delegate while opening: creating tables for a new file, validating the
 * schema, and dropping then recreating tables when it falls back to destructive migration.
 */
package app.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.schema.SchemaOpenDelegate;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * The open helper of both Room databases, as Room's generated createOpenHelper builds it: schema
 * creates and validates the tables; dropping them (destructive migration), the database callbacks
 * and opened (the invalidation tracker) are added here.
 */
public final class RoomOpenHelpers {
    private RoomOpenHelpers() {
    }

    public static SupportSQLiteOpenHelper create(DatabaseConfiguration config, SchemaOpenDelegate schema, String identityHash,
            Supplier<List<? extends RoomDatabase.Callback>> callbacks, Consumer<SupportSQLiteDatabase> opened, String... tables) {
        // Fetches the callback list anew for each event, and a null list skips the callbacks
        // entirely.
        Consumer<Consumer<RoomDatabase.Callback>> each = call -> {
            List<? extends RoomDatabase.Callback> list = callbacks.get();
            if (list != null) list.forEach(call);
        };
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(schema.version) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                schema.createAllTables(db);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                for (String table : tables) db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                // Tables are dropped before callbacks receive onDestructiveMigration, so they
                // already see the emptied database.
                each.accept(c -> c.onDestructiveMigration(db));
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                each.accept(c -> c.onCreate(db));
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // opened runs before any callback's onOpen, so whatever it installs is ready when
                // callbacks start using the database.
                opened.accept(db);
                each.accept(c -> c.onOpen(db));
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return schema.onValidateSchema(db);
            }
        };
        // identityHash is passed as both the current and the legacy hash, which RoomOpenHelper
        // compares with the hash stored in the database file.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(new RoomOpenHelper(config, delegate, identityHash, identityHash)).build());
    }
}
