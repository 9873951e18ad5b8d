package ib;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import q5.d0_2;
import u5.b_2;

/**
 * Room's RoomOpenHelper.Delegate over the schema delegate's calls: createTables() creates the
 * tables, validateSchema() validates them. Dropping, onCreate and onOpen belong to the database
 * _Impl that wraps the delegate.
 */
public abstract class d_2 extends RoomOpenHelper.Delegate {
    public d_2(int version) {
        super(version);
    }

    public abstract void createTables(b_2 db);

    public abstract d0_2 validateSchema(b_2 db);

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        createTables(new b_2(db));
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return validateSchema(new b_2(db));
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
