/*
 * Subclasses create their statements once as fields through inserter and statement, then implement
 * each DAO method through write, query or observe, which run on Room's executors via
 * CoroutinesRoom. Row mappers are plain Function<Cursor, T> values that first or all turn into
 * whole-result readers, and read opens and closes the cursor around them. Value conversion uses
 * the two type converter instances registered on the database, fetched on first use.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.MoshiConverter;
import app.schema.RoomTypeConverter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Base of the hand-written Room DAO implementations: the pieces Room's generated code repeats per
 * query (type converters taken from the database, reading columns by name, binding, running
 * suspend queries, writes in a transaction and Flows invalidated by table).
 */
public abstract class RoomDao {
    protected final RoomDatabase db;
    /**
     * Fetched on first use by moshi() and then reused; a null lookup result is simply tried again
     * on the next call.
     */
    private MoshiConverter moshi;
    private RoomTypeConverter converter;

    protected RoomDao(RoomDatabase db) {
        this.db = db;
    }

    /**
     * Synchronized, so concurrent first calls perform the lookup and store it once.
     */
    private synchronized MoshiConverter moshi() {
        if (moshi == null) moshi = db.getTypeConverter(MoshiConverter.class);
        return moshi;
    }

    private synchronized RoomTypeConverter converter() {
        if (converter == null) converter = db.getTypeConverter(RoomTypeConverter.class);
        return converter;
    }

    /**
     * Serializes with the full Type, for example a List<Shortcut> built with
     * Types.newParameterizedType, so generic element types take part in serialization.
     */
    protected final String json(Object value, Type type) {
        return moshi().toJson(value, type);
    }

    protected final String text(Object value, Type type) {
        return converter().toText(value, type);
    }

    /**
     * Reads the column through string, so the converter receives null for SQL NULL.
     */
    protected final <T> T json(Cursor c, String column, Type type) {
        return moshi().fromJson(string(c, column), type);
    }

    protected final <T> T text(Cursor c, String column, Type type) {
        return converter().fromText(string(c, column), type);
    }

    /**
     * Throws when the column is missing, so a renamed column fails at read time instead of
     * silently reading another one.
     */
    private static int index(Cursor c, String column) {
        return CursorUtil.getColumnIndexOrThrow(c, column);
    }

    /**
     * Checks isNull first because Cursor's primitive getters cannot return null; a NULL
     * current_position yields null here rather than a number.
     */
    private static <T> T nullable(Cursor c, String column, BiFunction<Cursor, Integer, T> get) {
        int i = index(c, column);
        return c.isNull(i) ? null : get.apply(c, i);
    }

    protected static String string(Cursor c, String column) {
        return nullable(c, column, Cursor::getString);
    }

    protected static Long longOrNull(Cursor c, String column) {
        return nullable(c, column, Cursor::getLong);
    }

    protected static Integer intOrNull(Cursor c, String column) {
        return nullable(c, column, Cursor::getInt);
    }

    protected static Double doubleOrNull(Cursor c, String column) {
        return nullable(c, column, Cursor::getDouble);
    }

    /**
     * Any nonzero integer counts as true, matching the 1/0 that bind writes.
     */
    protected static Boolean boolOrNull(Cursor c, String column) {
        return nullable(c, column, (r, i) -> r.getInt(i) != 0);
    }

    /**
     * Non-null readers skip the isNull check, so use them only for columns the schema keeps
     * non-null.
     */
    protected static long getLong(Cursor c, String column) {
        return c.getLong(index(c, column));
    }

    protected static int getInt(Cursor c, String column) {
        return c.getInt(index(c, column));
    }

    protected static double getDouble(Cursor c, String column) {
        return c.getDouble(index(c, column));
    }

    protected static boolean bool(Cursor c, String column) {
        return c.getInt(index(c, column)) != 0;
    }

    /** Binds values to parameters 1..n: null, String, Double, Boolean as 1/0, other numbers as long. */
    protected static void bind(SupportSQLiteProgram statement, Object... values) {
        // SQLite parameters are 1-based, hence i starts at 1 and reads values[i - 1]. For example,
        // bind(s, 7L, "Ann", null, true, 2.5) binds 7, Ann, NULL, 1 and 2.5. A value of any other
        // non-Number type, such as an enum or a date, throws ClassCastException, which is why DAOs
        // pass those through text or json first.
        for (int i = 1; i <= values.length; i++) {
            Object v = values[i - 1];
            if (v == null) statement.bindNull(i);
            else if (v instanceof String) statement.bindString(i, (String) v);
            else if (v instanceof Double) statement.bindDouble(i, (Double) v);
            else if (v instanceof Boolean) statement.bindLong(i, (Boolean) v ? 1L : 0L);
            else statement.bindLong(i, ((Number) v).longValue());
        }
    }

    /** INSERT OR REPLACE of an entity into table; columns comma-separated in binding order. */
    protected final <T> EntityInsertionAdapter<T> inserter(String table, String columns, BiConsumer<SupportSQLiteStatement, T> binder) {
        // For table t and columns "id,name", the first part gives (`id`,`name`). replaceAll keeps
        // only the comma and replace turns it into ",?", so VALUES (?,?) results. Column lists
        // must contain no spaces, or the spaces become part of the quoted names.
        String sql = "INSERT OR REPLACE INTO `" + table + "` (`" + columns.replace(",", "`,`") + "`) VALUES (?"
                + columns.replaceAll("[^,]", "").replace(",", ",?") + ")";
        // Room's adapter compiles the SQL once and reuses the statement; bind hands each entity to
        // the DAO's lambda.
        return new EntityInsertionAdapter<T>(db) {
            @Override
            protected String createQuery() {
                return sql;
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, T entity) {
                binder.accept(statement, entity);
            }
        };
    }

    /**
     * Wraps fixed SQL as a Room shared statement that is compiled once and reused between
     * executions.
     */
    protected final SharedSQLiteStatement statement(String sql) {
        return new SharedSQLiteStatement(db) {
            @Override
            protected String createQuery() {
                return sql;
            }
        };
    }

    /**
     * Releasing in finally frees the shared statement for reuse even when the update throws.
     */
    protected static void run(SharedSQLiteStatement statement) {
        SupportSQLiteStatement s = statement.acquire();
        try {
            s.executeUpdateDelete();
        } finally {
            statement.release(s);
        }
    }

    /** Runs body in a transaction, as Room's suspend @Insert, @Delete and @Transaction methods do. */
    protected final Object write(Runnable body, Continuation<? super Unit> completion) {
        // true marks the call as transactional, so CoroutinesRoom runs it on the database's
        // transaction executor, or directly when a transaction is already open. If body throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back. For example,
        // ProfileDao_Impl's delete is undone when its insert fails.
        return CoroutinesRoom.execute(db, true, () -> {
            db.beginTransaction();
            try {
                body.run();
                db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                db.endTransaction();
            }
        }, completion);
    }

    protected static <T> Function<Cursor, T> first(Function<Cursor, T> row) {
        // moveToFirst is false on an empty result, giving null; any rows after the first are
        // ignored.
        return c -> c.moveToFirst() ? row.apply(c) : null;
    }

    protected static <T> Function<Cursor, List<T>> all(Function<Cursor, T> row) {
        return c -> {
            // getCount sizes the list up front. The cursor starts before the first row, so the
            // loop reads each row exactly once.
            List<T> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) result.add(row.apply(c));
            return result;
        };
    }

    /** A suspend @Query: sql with args bound to its ? in order, read by result. */
    protected final <R> Object query(Function<Cursor, R> result, Continuation<? super R> completion, String sql, Object... args) {
        // The query is built and bound before execution and released in finally once read,
        // returning it to Room's pool. false means no transaction, and the cancellation signal
        // lets coroutine cancellation abort a running SQLite query.
        RoomSQLiteQuery q = acquire(sql, args);
        return CoroutinesRoom.execute(db, false, DBUtil.createCancellationSignal(), () -> {
            try {
                return read(q, result);
            } finally {
                q.release();
            }
        }, completion);
    }

    /** A Flow @Query, run again whenever table changes. */
    protected final <R> Flow<R> observe(String table, Function<Cursor, R> result, String sql, Object... args) {
        // The same bound query serves every rerun, so it cannot be released after one read. It is
        // released in finalize when the Callable is garbage collected, as Room's generated Flow
        // code does.
        RoomSQLiteQuery q = acquire(sql, args);
        // The table array registers with the invalidation tracker: each committed write to that
        // table reruns call and emits its new result.
        return CoroutinesRoom.createFlow(db, false, new String[]{table}, new Callable<R>() {
            @Override
            public R call() {
                return read(q, result);
            }

            @Override
            protected void finalize() {
                q.release();
            }
        });
    }

    /**
     * Sized to the argument count, so sql must hold exactly as many ? placeholders as there are
     * args.
     */
    private static RoomSQLiteQuery acquire(String sql, Object... args) {
        RoomSQLiteQuery q = RoomSQLiteQuery.acquire(sql, args.length);
        bind(q, args);
        return q;
    }

    private <R> R read(RoomSQLiteQuery q, Function<Cursor, R> result) {
        // false: the cursor is not copied into memory, and no cancellation signal is attached to
        // this read.
        Cursor c = DBUtil.query(db, q, false, null);
        try {
            return result.apply(c);
        } finally {
            c.close();
        }
    }
}
