package ib;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room's RoomOpenHelper.Delegate over the schema delegate's calls: createTables() creates the
 * tables, validateSchema() validates them. Dropping, onCreate and onOpen belong to the database
 * _Impl that wraps the delegate.
 */
public abstract class SchemaDelegate extends RoomOpenHelper.Delegate {
    public SchemaDelegate(int version) {
        super(version);
    }

    public abstract void createTables(SupportSQLiteDatabase db);

    public abstract RoomOpenHelper.ValidationResult validateSchema(SupportSQLiteDatabase db);

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return validateSchema(db);
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
    }
}
