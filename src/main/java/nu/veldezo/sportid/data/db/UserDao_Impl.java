package nu.veldezo.sportid.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import nu.veldezo.shared.data.model.Gender;
import nu.veldezo.sportid.data.model.User;

public final class UserDao_Impl implements UserDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<User> __insertionAdapterOfUser;
    private final SharedSQLiteStatement __preparedStmtOfDeleteUser;


    public UserDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `user` (`id`,`first_name`,`last_name`,`date_of_birth`,`email`,`country`,`gender`,`avatar`,`age`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, User entity) {
                statement.bindLong(1, entity.id);
                statement.bindString(2, entity.firstName);
                statement.bindString(3, entity.lastName);
                if (entity.dateOfBirth == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.dateOfBirth.getTime());
                }
                if (entity.email == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.email);
                }
                if (entity.country == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.country);
                }
                if (entity.gender == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.gender.name());
                }
                statement.bindString(8, entity.avatar);
                if (entity.age == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.age);
                }
            }
        };
        this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM user";
            }
        };
    }

    @Override
    public Object saveUser(final User user, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUser.acquire();
                    try {
                        _stmt.executeUpdateDelete();
                    } finally {
                        __preparedStmtOfDeleteUser.release(_stmt);
                    }
                    __insertionAdapterOfUser.insert(user);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getUser(final Continuation<? super User> $completion) {
        final String _sql = "SELECT * FROM user LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<User>() {
            @Override
            public User call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? __entityCursorConverter_User(_cursor) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteUser(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUser.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteUser.release(_stmt);
                }
            }
        }, $completion);
    }

    private User __entityCursorConverter_User(Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
        final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "date_of_birth");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
        final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
        final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
        final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
        final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final Date _tmpDateOfBirth = _cursor.isNull(_cursorIndexOfDateOfBirth) ? null : new Date(_cursor.getLong(_cursorIndexOfDateOfBirth));
        final String _tmpEmail = _cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail);
        final String _tmpCountry = _cursor.isNull(_cursorIndexOfCountry) ? null : _cursor.getString(_cursorIndexOfCountry);
        final Gender _tmpGender = _cursor.isNull(_cursorIndexOfGender) ? null : Gender.valueOf(_cursor.getString(_cursorIndexOfGender));
        final String _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        final Integer _tmpAge = _cursor.isNull(_cursorIndexOfAge) ? null : _cursor.getInt(_cursorIndexOfAge);
        return new User(_tmpId, _tmpFirstName, _tmpLastName, _tmpDateOfBirth, _tmpEmail, _tmpCountry, _tmpGender, _tmpAvatar, _tmpAge);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
