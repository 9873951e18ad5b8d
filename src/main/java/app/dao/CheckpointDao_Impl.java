package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.MoshiConverter;
import app.schema.RoomTypeConverter;

import com.squareup.moshi.Types;

import java.lang.reflect.Type;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.ParticipantProfile;
import nu.veldezo.event_core.data.model.ParticipantState;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.shared.data.model.Gender;

public final class CheckpointDao_Impl implements CheckpointDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Participant> __insertionAdapterOfParticipant;

    private MoshiConverter __moshiConverter;
    private RoomTypeConverter __roomTypeConverter;

    private static final Type __type_Participant_start = ZonedDateTime.class;
    private static final Type __type_Participant_rankingStart = ZonedDateTime.class;
    private static final Type __type_Participant_finishTime = ZonedDateTime.class;
    private static final Type __type_Participant_gender = Gender.class;
    private static final Type __type_Participant_state = ParticipantState.class;
    private static final Type __type_Participant_positions = Types.newParameterizedType(List.class, Object.class);
    private static final Type __type_Participant_profile = ParticipantProfile.class;
    private static final Type __type_Participant_event = Object.class;
    private static final Type __type_Participant_race = Race.class;
    private static final Type __type_Participant_lastPassing = Object.class;
    private static final Type __type_Participant_pausedAt = ZonedDateTime.class;

    public CheckpointDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfParticipant = new EntityInsertionAdapter<Participant>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `participant` (`id`,`first_name`,`last_name`,`chip_code`,`start_number`,`start`,`ranking_start`,`finish_time`,`race_id`,`race_distance`,`current_position`,`gender`,`state`,`positions`,`speed`,`is_following`,`is_linked_participant`,`profile`,`event`,`race`,`last_passing`,`paused_at`,`order`,`gps_enabled`,`can_be_followed`,`tracx_plus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Participant entity) {
                statement.bindLong(1, entity.id);
                statement.bindString(2, entity.firstName);
                statement.bindString(3, entity.lastName);
                if (entity.chipCode == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.chipCode);
                }
                if (entity.startNumber == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.startNumber);
                }
                final String _tmp6 = __roomTypeConverter().toText(entity.start, __type_Participant_start);
                if (_tmp6 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp6);
                }
                final String _tmp7 = __roomTypeConverter().toText(entity.rankingStart, __type_Participant_rankingStart);
                if (_tmp7 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp7);
                }
                final String _tmp8 = __roomTypeConverter().toText(entity.finishTime, __type_Participant_finishTime);
                if (_tmp8 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp8);
                }
                statement.bindLong(9, entity.raceId);
                statement.bindDouble(10, entity.raceDistance);
                if (entity.currentPosition == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.currentPosition);
                }
                final String _tmp12 = __roomTypeConverter().toText(entity.gender, __type_Participant_gender);
                if (_tmp12 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp12);
                }
                final String _tmp13 = __roomTypeConverter().toText(entity.state, __type_Participant_state);
                if (_tmp13 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmp13);
                }
                final String _tmp14 = __moshiConverter().toJson(entity.positions, __type_Participant_positions);
                if (_tmp14 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp14);
                }
                statement.bindDouble(15, entity.speed);
                statement.bindLong(16, entity.isFollowed ? 1L : 0L);
                statement.bindLong(17, entity.isLinkedParticipant ? 1L : 0L);
                final String _tmp18 = __moshiConverter().toJson(entity.profile, __type_Participant_profile);
                if (_tmp18 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, _tmp18);
                }
                final String _tmp19 = __moshiConverter().toJson(entity.event, __type_Participant_event);
                if (_tmp19 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, _tmp19);
                }
                final String _tmp20 = __moshiConverter().toJson(entity.race, __type_Participant_race);
                if (_tmp20 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, _tmp20);
                }
                final String _tmp21 = __moshiConverter().toJson(entity.lastPassing, __type_Participant_lastPassing);
                if (_tmp21 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, _tmp21);
                }
                final String _tmp22 = __roomTypeConverter().toText(entity.pausedAt, __type_Participant_pausedAt);
                if (_tmp22 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, _tmp22);
                }
                if (entity.order == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, entity.order);
                }
                if (entity.gpsEnabled == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, (entity.gpsEnabled ? 1L : 0L));
                }
                if (entity.canBeFollowed == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, (entity.canBeFollowed ? 1L : 0L));
                }
                if (entity.tracxPlus == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, (entity.tracxPlus ? 1L : 0L));
                }
            }
        };
    }

    @Override
    public Object saveParticipant(final Participant participant, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfParticipant.insert(participant);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getParticipant(final long id, final Continuation<? super Participant> $completion) {
        final String _sql = "SELECT * FROM participant WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Participant>() {
            @Override
            public Participant call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? __entityCursorConverter_Participant(_cursor) : null;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<Participant>> observeFollowing() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(FOLLOWING_SQL, 0);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"participant"}, new Callable<List<Participant>>() {
            @Override
            public List<Participant> call() throws Exception {
                return __readFollowing(_statement);
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flow<Participant> observeParticipant(final long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM participant WHERE id = ?", 1);
        _statement.bindLong(1, id);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"participant"}, new Callable<Participant>() {
            @Override
            public Participant call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? __entityCursorConverter_Participant(_cursor) : null;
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

    @Override
    public Object getFollowing(final Continuation<? super List<Participant>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(FOLLOWING_SQL, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Participant>>() {
            @Override
            public List<Participant> call() throws Exception {
                try {
                    return __readFollowing(_statement);
                } finally {
                    _statement.release();
                }
            }
        }, $completion);
    }

    private static final String FOLLOWING_SQL = "SELECT * FROM participant WHERE is_following = 1 ORDER BY `order`";

    private List<Participant> __readFollowing(RoomSQLiteQuery _statement) {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<Participant> _result = new ArrayList<Participant>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_Participant(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    private Participant __entityCursorConverter_Participant(Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
        final int _cursorIndexOfChipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "chip_code");
        final int _cursorIndexOfStartNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "start_number");
        final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
        final int _cursorIndexOfRankingStart = CursorUtil.getColumnIndexOrThrow(_cursor, "ranking_start");
        final int _cursorIndexOfFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "finish_time");
        final int _cursorIndexOfRaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "race_id");
        final int _cursorIndexOfRaceDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "race_distance");
        final int _cursorIndexOfCurrentPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "current_position");
        final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
        final int _cursorIndexOfPositions = CursorUtil.getColumnIndexOrThrow(_cursor, "positions");
        final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
        final int _cursorIndexOfIsFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "is_following");
        final int _cursorIndexOfIsLinkedParticipant = CursorUtil.getColumnIndexOrThrow(_cursor, "is_linked_participant");
        final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
        final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
        final int _cursorIndexOfRace = CursorUtil.getColumnIndexOrThrow(_cursor, "race");
        final int _cursorIndexOfLastPassing = CursorUtil.getColumnIndexOrThrow(_cursor, "last_passing");
        final int _cursorIndexOfPausedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "paused_at");
        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
        final int _cursorIndexOfGpsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_enabled");
        final int _cursorIndexOfCanBeFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "can_be_followed");
        final int _cursorIndexOfTracxPlus = CursorUtil.getColumnIndexOrThrow(_cursor, "tracx_plus");
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final String _tmpChipCode = _cursor.isNull(_cursorIndexOfChipCode) ? null : _cursor.getString(_cursorIndexOfChipCode);
        final String _tmpStartNumber = _cursor.isNull(_cursorIndexOfStartNumber) ? null : _cursor.getString(_cursorIndexOfStartNumber);
        final ZonedDateTime _tmpStart = __roomTypeConverter().fromText(_cursor.isNull(_cursorIndexOfStart) ? null : _cursor.getString(_cursorIndexOfStart), __type_Participant_start);
        final ZonedDateTime _tmpRankingStart = __roomTypeConverter().fromText(_cursor.isNull(_cursorIndexOfRankingStart) ? null : _cursor.getString(_cursorIndexOfRankingStart), __type_Participant_rankingStart);
        final ZonedDateTime _tmpFinishTime = __roomTypeConverter().fromText(_cursor.isNull(_cursorIndexOfFinishTime) ? null : _cursor.getString(_cursorIndexOfFinishTime), __type_Participant_finishTime);
        final long _tmpRaceId = _cursor.getLong(_cursorIndexOfRaceId);
        final double _tmpRaceDistance = _cursor.getDouble(_cursorIndexOfRaceDistance);
        final Integer _tmpCurrentPosition = _cursor.isNull(_cursorIndexOfCurrentPosition) ? null : _cursor.getInt(_cursorIndexOfCurrentPosition);
        final Gender _tmpGender = __roomTypeConverter().fromText(_cursor.isNull(_cursorIndexOfGender) ? null : _cursor.getString(_cursorIndexOfGender), __type_Participant_gender);
        final ParticipantState _tmpState = __roomTypeConverter().fromText(_cursor.isNull(_cursorIndexOfState) ? null : _cursor.getString(_cursorIndexOfState), __type_Participant_state);
        final List<Object> _tmpPositions = __moshiConverter().fromJson(_cursor.isNull(_cursorIndexOfPositions) ? null : _cursor.getString(_cursorIndexOfPositions), __type_Participant_positions);
        final double _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
        final boolean _tmpIsFollowing = _cursor.getInt(_cursorIndexOfIsFollowing) != 0;
        final boolean _tmpIsLinkedParticipant = _cursor.getInt(_cursorIndexOfIsLinkedParticipant) != 0;
        final ParticipantProfile _tmpProfile = __moshiConverter().fromJson(_cursor.isNull(_cursorIndexOfProfile) ? null : _cursor.getString(_cursorIndexOfProfile), __type_Participant_profile);
        final Object _tmpEvent = __moshiConverter().fromJson(_cursor.isNull(_cursorIndexOfEvent) ? null : _cursor.getString(_cursorIndexOfEvent), __type_Participant_event);
        final Race _tmpRace = __moshiConverter().fromJson(_cursor.isNull(_cursorIndexOfRace) ? null : _cursor.getString(_cursorIndexOfRace), __type_Participant_race);
        final Object _tmpLastPassing = __moshiConverter().fromJson(_cursor.isNull(_cursorIndexOfLastPassing) ? null : _cursor.getString(_cursorIndexOfLastPassing), __type_Participant_lastPassing);
        final ZonedDateTime _tmpPausedAt = __roomTypeConverter().fromText(_cursor.isNull(_cursorIndexOfPausedAt) ? null : _cursor.getString(_cursorIndexOfPausedAt), __type_Participant_pausedAt);
        final Integer _tmpOrder = _cursor.isNull(_cursorIndexOfOrder) ? null : _cursor.getInt(_cursorIndexOfOrder);
        final Boolean _tmpGpsEnabled = _cursor.isNull(_cursorIndexOfGpsEnabled) ? null : _cursor.getInt(_cursorIndexOfGpsEnabled) != 0;
        final Boolean _tmpCanBeFollowed = _cursor.isNull(_cursorIndexOfCanBeFollowed) ? null : _cursor.getInt(_cursorIndexOfCanBeFollowed) != 0;
        final Boolean _tmpTracxPlus = _cursor.isNull(_cursorIndexOfTracxPlus) ? null : _cursor.getInt(_cursorIndexOfTracxPlus) != 0;
        return new Participant(_tmpId, _tmpFirstName, _tmpLastName, _tmpChipCode, _tmpStartNumber, _tmpStart, _tmpRankingStart, _tmpFinishTime, _tmpRaceId, _tmpRaceDistance, _tmpCurrentPosition, _tmpGender, _tmpState, _tmpPositions, _tmpSpeed, _tmpIsFollowing, _tmpIsLinkedParticipant, _tmpProfile, _tmpEvent, _tmpRace, _tmpLastPassing, _tmpPausedAt, _tmpOrder, _tmpGpsEnabled, _tmpCanBeFollowed, _tmpTracxPlus);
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
