package r5;

import androidx.room.util.TableInfo;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Room's TableInfo as the schema delegate builds it: from its columns and indices. */
public final class e_2 {
    public final TableInfo info;

    public e_2(TableInfo info) {
        this.info = info;
    }

    public e_2(String name, Map<String, a_2> columns, Set<TableInfo.ForeignKey> foreignKeys, Set<d_2> indices) {
        Map<String, TableInfo.Column> realColumns = new LinkedHashMap<>();
        columns.forEach((key, column) -> realColumns.put(key, column.column));
        Set<TableInfo.Index> realIndices = new HashSet<>();
        indices.forEach(index -> realIndices.add(index.index));
        info = new TableInfo(name, realColumns, foreignKeys, realIndices);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof e_2 && info.equals(((e_2) other).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }
}
