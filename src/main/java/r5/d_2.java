package r5;

import androidx.room.util.TableInfo;

import java.util.List;

/** Room's TableInfo.Index as the schema delegate builds it. */
public final class d_2 {
    public final TableInfo.Index index;

    public d_2(String name, boolean unique, List<String> columns, List<String> orders) {
        index = new TableInfo.Index(name, unique, columns, orders);
    }
}
