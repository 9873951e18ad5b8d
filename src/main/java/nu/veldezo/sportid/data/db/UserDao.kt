package nu.veldezo.sportid.data.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import nu.veldezo.sportid.data.model.User

/** The `user` table holds only the signed-in SportID user. */
@Dao
interface UserDao {
    /** Replaces the stored user. */
    @Transaction
    suspend fun saveUser(user: User)

    @Query("SELECT * FROM user LIMIT 1")
    suspend fun getUser(): User?

    @Query("DELETE FROM user")
    suspend fun deleteUser()
}
