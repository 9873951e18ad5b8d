/*
 * Implements CheckpointDao by hand on RoomDao, mapping Participant to and from the participant
 * table. The inserter binds each column positionally, turning dates, gender and state into
 * converter text and nested objects into Moshi JSON; participant(Cursor) undoes the same
 * conversions by column name. BY_ID serves both single-participant reads and FOLLOWING serves both
 * list reads. The suspend methods read once, while the observe methods rerun on each invalidation
 * of participant.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.squareup.moshi.Types;

import java.lang.reflect.Type;
import java.time.ZonedDateTime;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.ParticipantProfile;
import nu.veldezo.event_core.data.model.ParticipantState;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.shared.data.model.Gender;

public final class CheckpointDao_Impl extends RoomDao implements CheckpointDao {
    /**
     * The same List<Object> type is used to write and to read positions, so both directions agree
     * on the JSON shape.
     */
    private static final Type POSITIONS = Types.newParameterizedType(List.class, Object.class);
    private static final String BY_ID = "SELECT * FROM participant WHERE id = ?";
    private static final String FOLLOWING = "SELECT * FROM participant WHERE is_following = 1 ORDER BY `order`";

    /**
     * The 26 column names and the 26 bound values must stay in the same order, because inserter
     * emits one ? per column and bind fills them by position. Swapping two entries silently stores
     * a value in the wrong column. The reserved word order works only because inserter
     * backtick-quotes every column.
     */
    private final EntityInsertionAdapter<Participant> insert = inserter("participant", "id,first_name,last_name,"
            + "chip_code,start_number,start,ranking_start,finish_time,race_id,race_distance,current_position,gender,"
            + "state,positions,speed,is_following,is_linked_participant,profile,event,race,last_passing,paused_at,order,"
            + "gps_enabled,can_be_followed,tracx_plus", (s, e) -> bind(s,
            e.id, e.firstName, e.lastName, e.chipCode, e.startNumber, text(e.start, ZonedDateTime.class),
            text(e.rankingStart, ZonedDateTime.class), text(e.finishTime, ZonedDateTime.class), e.raceId,
            e.raceDistance, e.currentPosition, text(e.gender, Gender.class), text(e.state, ParticipantState.class),
            json(e.positions, POSITIONS), e.speed, e.isFollowed, e.isLinkedParticipant,
            json(e.profile, ParticipantProfile.class), json(e.event, Object.class), json(e.race, Race.class),
            json(e.lastPassing, Object.class), text(e.pausedAt, ZonedDateTime.class), e.order, e.gpsEnabled,
            e.canBeFollowed, e.tracxPlus));

    public CheckpointDao_Impl(RoomDatabase db) {
        super(db);
    }

    @Override
    public Object saveParticipant(Participant participant, Continuation<? super Unit> completion) {
        return write(() -> insert.insert(participant), completion);
    }

    @Override
    public Object getParticipant(long id, Continuation<? super Participant> completion) {
        // first yields null when no row matches, which becomes the null result of the suspend
        // call.
        return query(first(this::participant), completion, BY_ID, id);
    }

    @Override
    public Flow<List<Participant>> observeFollowing() {
        // Any committed write to the participant table, such as saveParticipant, reruns FOLLOWING
        // and emits a fresh list.
        return observe("participant", all(this::participant), FOLLOWING);
    }

    @Override
    public Object getFollowing(Continuation<? super List<Participant>> completion) {
        return query(all(this::participant), completion, FOLLOWING);
    }

    @Override
    public Flow<Participant> observeParticipant(long id) {
        // Emits null while no participant has this id, and emits again after every participant
        // table change, even when this row did not change.
        return observe("participant", first(this::participant), BY_ID, id);
    }

    /**
     * Reads columns by name, so the column order of SELECT * does not matter. id, race_id,
     * race_distance, speed, is_following and is_linked_participant go through primitive getters
     * with no null check. current_position, order, gps_enabled, can_be_followed and tracx_plus
     * keep NULL as null.
     */
    private Participant participant(Cursor c) {
        return new Participant(getLong(c, "id"), string(c, "first_name"), string(c, "last_name"),
                string(c, "chip_code"), string(c, "start_number"), text(c, "start", ZonedDateTime.class),
                text(c, "ranking_start", ZonedDateTime.class), text(c, "finish_time", ZonedDateTime.class),
                getLong(c, "race_id"), getDouble(c, "race_distance"), intOrNull(c, "current_position"),
                text(c, "gender", Gender.class), text(c, "state", ParticipantState.class),
                json(c, "positions", POSITIONS), getDouble(c, "speed"), bool(c, "is_following"),
                bool(c, "is_linked_participant"), json(c, "profile", ParticipantProfile.class),
                json(c, "event", Object.class), json(c, "race", Race.class), json(c, "last_passing", Object.class),
                text(c, "paused_at", ZonedDateTime.class), intOrNull(c, "order"), boolOrNull(c, "gps_enabled"),
                boolOrNull(c, "can_be_followed"), boolOrNull(c, "tracx_plus"));
    }
}
