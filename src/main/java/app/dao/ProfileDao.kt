package app.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import nu.veldezo.event_core.data.model.Profile

/** The `profile` table holds only the signed-in user's profile. */
@Dao
interface ProfileDao {
    /** Replaces the stored profile. */
    @Transaction
    suspend fun saveProfile(profile: Profile)

    @Query("SELECT * FROM profile LIMIT 1")
    suspend fun getProfile(): Profile?

    @Query("SELECT * FROM profile LIMIT 1")
    fun observeProfile(): Flow<Profile?>
}
