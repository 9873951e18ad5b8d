package f3;

import androidx.room.util.TableInfo;

import u5.b_2;

/** Room's TableInfo.read under its shortened name. */
public final class e_2 {
    public static r5.e_2 u(b_2 db, String tableName) {
        return new r5.e_2(TableInfo.read(db.db, tableName));
    }
}
