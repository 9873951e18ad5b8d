/*
 * Implements ProfileDao by hand on RoomDao over the profile table. saveProfile empties the table
 * and then inserts, both in one transaction, so a failed insert also undoes the delete. getProfile
 * and observeProfile share the LIMIT 1 query and map its first row through profile(Cursor).
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import nu.veldezo.event_core.data.model.EventSettings;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.shared.data.model.Gender;

public final class ProfileDao_Impl extends RoomDao implements ProfileDao {
    private static final String FIRST = "SELECT * FROM profile LIMIT 1";

    /**
     * A single shared statement is reused on every save; run acquires it and releases it around
     * each execution.
     */
    private final SharedSQLiteStatement delete = statement("DELETE FROM profile");
    /**
     * nationality is stored in country, birthDate in date_of_birth as LocalDate text, and
     * isNewsletterAnswered in newsletter. Event settings and the participant are stored as nested
     * Moshi JSON.
     */
    private final EntityInsertionAdapter<Profile> insert = inserter("profile", "id,first_name,last_name,date_of_birth,"
            + "email,country,pincode,gender,avatar_url,is_private,newsletter,event_settings,participant,following_count,"
            + "followers_count", (s, e) -> bind(s,
            e.id, e.firstName, e.lastName, text(e.birthDate, LocalDate.class), e.email, e.nationality, e.pincode,
            text(e.gender, Gender.class), e.avatarUrl, e.isPrivate, e.isNewsletterAnswered,
            json(e.eventSettings, EventSettings.class), json(e.participant, Participant.class), e.followingCount,
            e.followersCount));

    public ProfileDao_Impl(RoomDatabase db) {
        super(db);
    }

    @Override
    public Object saveProfile(Profile profile, Continuation<? super Unit> completion) {
        return write(() -> {
            // The delete must come first: INSERT OR REPLACE only replaces on a conflict, so a
            // profile with a different key would otherwise stay next to the new one.
            run(delete);
            insert.insert(profile);
        }, completion);
    }

    @Override
    public Object getProfile(Continuation<? super Profile> completion) {
        return query(first(this::profile), completion, FIRST);
    }

    @Override
    public Flow<Profile> observeProfile() {
        // Reruns on each profile table change, emitting null whenever the table is empty.
        return observe("profile", first(this::profile), FIRST);
    }

    private Profile profile(Cursor c) {
        // following_count and followers_count are read as primitive ints with no null check,
        // unlike the nullable string columns.
        return new Profile(getLong(c, "id"), string(c, "first_name"), string(c, "last_name"),
                text(c, "date_of_birth", LocalDate.class), string(c, "email"), string(c, "country"),
                string(c, "pincode"), text(c, "gender", Gender.class), string(c, "avatar_url"), bool(c, "is_private"),
                bool(c, "newsletter"), json(c, "event_settings", EventSettings.class),
                json(c, "participant", Participant.class), getInt(c, "following_count"),
                getInt(c, "followers_count"));
    }
}
