package f3;

import androidx.room.util.TableInfo;

import u5.b_2;

/** Room's TableInfo.read over the schema delegate's database. */
public final class TableInfoReader {
    public static r5.e_2 read(b_2 db, String tableName) {
        return new r5.e_2(TableInfo.read(db.db, tableName));
    }
}
