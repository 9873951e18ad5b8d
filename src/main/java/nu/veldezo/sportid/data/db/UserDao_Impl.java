/*
 * Implements UserDao on RoomDao's helpers. saveUser deletes every row and inserts the given user
 * in one write, so the table holds at most that user. getUser maps the row of a LIMIT 1 query back
 * to a User, and deleteUser empties the table. Dates are stored as epoch milliseconds and Gender
 * as its enum name.
 */
package nu.veldezo.sportid.data.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.dao.RoomDao;

import java.util.Date;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import nu.veldezo.shared.data.model.Gender;
import nu.veldezo.sportid.data.model.User;

public final class UserDao_Impl extends RoomDao implements UserDao {
    private final SharedSQLiteStatement delete = statement("DELETE FROM user");
    /**
     * The column list and the bind arguments must stay in the same order. For example, MALE is
     * stored as "MALE", not as its JSON key "male".
     */
    private final EntityInsertionAdapter<User> insert = inserter("user",
            "id,first_name,last_name,date_of_birth,email,country,gender,avatar,age", (s, e) -> bind(s,
            e.id, e.firstName, e.lastName, e.dateOfBirth == null ? null : e.dateOfBirth.getTime(), e.email, e.country,
            e.gender == null ? null : e.gender.name(), e.avatar, e.age));

    public UserDao_Impl(RoomDatabase db) {
        super(db);
    }

    @Override
    public Object saveUser(User user, Continuation<? super Unit> completion) {
        // The delete runs before the insert inside one write, so a user with a new id replaces the
        // old row instead of joining it.
        return write(() -> {
            run(delete);
            insert.insert(user);
        }, completion);
    }

    @Override
    public Object getUser(Continuation<? super User> completion) {
        return query(first(this::user), completion, "SELECT * FROM user LIMIT 1");
    }

    @Override
    public Object deleteUser(Continuation<? super Unit> completion) {
        return write(() -> run(delete), completion);
    }

    private User user(Cursor c) {
        Long born = longOrNull(c, "date_of_birth");
        String gender = string(c, "gender");
        return new User(getLong(c, "id"), string(c, "first_name"), string(c, "last_name"),
                born == null ? null : new Date(born), string(c, "email"), string(c, "country"),
                gender == null ? null : Gender.valueOf(gender), string(c, "avatar"), intOrNull(c, "age"));
    }
}
