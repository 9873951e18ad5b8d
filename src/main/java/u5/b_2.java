package u5;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** Room's SupportSQLiteDatabase as the schema delegate sees it. */
public final class b_2 {
    public final SupportSQLiteDatabase db;

    public b_2(SupportSQLiteDatabase db) {
        this.db = db;
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }
}
