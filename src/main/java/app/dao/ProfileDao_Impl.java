package app.dao;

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

import app.db.MoshiConverter;
import app.schema.RoomTypeConverter;

import java.lang.reflect.Type;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import nu.veldezo.event_core.data.model.EventSettings;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.shared.data.model.Gender;

public final class ProfileDao_Impl implements ProfileDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Profile> __insertionAdapterOfProfile;
    private final SharedSQLiteStatement __preparedStmtOfDeleteProfile;

    private MoshiConverter __moshiConverter;
    private RoomTypeConverter __roomTypeConverter;

    private static final Type __type_Profile_dateOfBirth = LocalDate.class;
    private static final Type __type_Profile_gender = Gender.class;
    private static final Type __type_Profile_eventSettings = EventSettings.class;
    private static final Type __type_Profile_participant = Participant.class;

    public ProfileDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `profile` (`id`,`first_name`,`last_name`,`date_of_birth`,`email`,`country`,`pincode`,`gender`,`avatar_url`,`is_private`,`newsletter`,`event_settings`,`participant`,`following_count`,`followers_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Profile entity) {
                statement.bindLong(1, entity.id);
                statement.bindString(2, entity.firstName);
                statement.bindString(3, entity.lastName);
                final String _tmp4 = __roomTypeConverter().toText(entity.birthDate, __type_Profile_dateOfBirth);
                if (_tmp4 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp4);
                }
                if (entity.email == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.email);
                }
                if (entity.nationality == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.nationality);
                }
                if (entity.pincode == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.pincode);
                }
                final String _tmp8 = __roomTypeConverter().toText(entity.gender, __type_Profile_gender);
                if (_tmp8 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp8);
                }
                if (entity.avatarUrl == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.avatarUrl);
                }
                statement.bindLong(10, entity.isPrivate ? 1L : 0L);
                statement.bindLong(11, entity.isNewsletterAnswered ? 1L : 0L);
                final String _tmp12 = __moshiConverter().toJson(entity.eventSettings, __type_Profile_eventSettings);
                if (_tmp12 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp12);
                }
                final String _tmp13 = __moshiConverter().toJson(entity.participant, __type_Profile_participant);
                if (_tmp13 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmp13);
                }
                statement.bindLong(14, entity.factionCount);
                statement.bindLong(15, entity.userCount);
            }
        };
        this.__preparedStmtOfDeleteProfile = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM profile";
            }
        };
    }

    @Override
    public Object saveProfile(final Profile profile, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProfile.acquire();
                    try {
                        _stmt.executeUpdateDelete();
                    } finally {
                        __preparedStmtOfDeleteProfile.release(_stmt);
                    }
                    __insertionAdapterOfProfile.insert(profile);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getProfile(final Continuation<? super Profile> $completion) {
        final String _sql = "SELECT * FROM profile LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Profile>() {
            @Override
            public Profile call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? __entityCursorConverter_Profile(_cursor) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<Profile> observeProfile() {
        final String _sql = "SELECT * FROM profile LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"profile"}, new Callable<Profile>() {
            @Override
            public Profile call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? __entityCursorConverter_Profile(_cursor) : null;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    private Profile __entityCursorConverter_Profile(Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
        final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "date_of_birth");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
        final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
        final int _cursorIndexOfPincode = CursorUtil.getColumnIndexOrThrow(_cursor, "pincode");
        final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
        final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
        final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
        final int _cursorIndexOfNewsletter = CursorUtil.getColumnIndexOrThrow(_cursor, "newsletter");
        final int _cursorIndexOfEventSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "event_settings");
        final int _cursorIndexOfParticipant = CursorUtil.getColumnIndexOrThrow(_cursor, "participant");
        final int _cursorIndexOfFollowingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "following_count");
        final int _cursorIndexOfFollowersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "followers_count");
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final LocalDate _tmpDateOfBirth = __roomTypeConverter().fromText(_cursor.isNull(_cursorIndexOfDateOfBirth) ? null : _cursor.getString(_cursorIndexOfDateOfBirth), __type_Profile_dateOfBirth);
        final String _tmpEmail = _cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail);
        final String _tmpCountry = _cursor.isNull(_cursorIndexOfCountry) ? null : _cursor.getString(_cursorIndexOfCountry);
        final String _tmpPincode = _cursor.isNull(_cursorIndexOfPincode) ? null : _cursor.getString(_cursorIndexOfPincode);
        final Gender _tmpGender = __roomTypeConverter().fromText(_cursor.isNull(_cursorIndexOfGender) ? null : _cursor.getString(_cursorIndexOfGender), __type_Profile_gender);
        final String _tmpAvatarUrl = _cursor.isNull(_cursorIndexOfAvatarUrl) ? null : _cursor.getString(_cursorIndexOfAvatarUrl);
        final boolean _tmpIsPrivate = _cursor.getInt(_cursorIndexOfIsPrivate) != 0;
        final boolean _tmpNewsletter = _cursor.getInt(_cursorIndexOfNewsletter) != 0;
        final EventSettings _tmpEventSettings = __moshiConverter().fromJson(_cursor.isNull(_cursorIndexOfEventSettings) ? null : _cursor.getString(_cursorIndexOfEventSettings), __type_Profile_eventSettings);
        final Participant _tmpParticipant = __moshiConverter().fromJson(_cursor.isNull(_cursorIndexOfParticipant) ? null : _cursor.getString(_cursorIndexOfParticipant), __type_Profile_participant);
        final int _tmpFollowingCount = _cursor.getInt(_cursorIndexOfFollowingCount);
        final int _tmpFollowersCount = _cursor.getInt(_cursorIndexOfFollowersCount);
        return new Profile(_tmpId, _tmpFirstName, _tmpLastName, _tmpDateOfBirth, _tmpEmail, _tmpCountry, _tmpPincode, _tmpGender, _tmpAvatarUrl, _tmpIsPrivate, _tmpNewsletter, _tmpEventSettings, _tmpParticipant, _tmpFollowingCount, _tmpFollowersCount);
    }

    private synchronized MoshiConverter __moshiConverter() {
        if (__moshiConverter == null) {
            __moshiConverter = __db.getTypeConverter(MoshiConverter.class);
        }
        return __moshiConverter;
    }

    private synchronized RoomTypeConverter __roomTypeConverter() {
        if (__roomTypeConverter == null) {
            __roomTypeConverter = __db.getTypeConverter(RoomTypeConverter.class);
        }
        return __roomTypeConverter;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Arrays.asList(MoshiConverter.class, RoomTypeConverter.class);
    }
}
