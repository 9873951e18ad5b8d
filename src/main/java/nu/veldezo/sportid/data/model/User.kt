package nu.veldezo.sportid.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import java.util.Date
import nu.veldezo.shared.data.model.Gender

/** SportID account, table `user` of the SportID database. */
@Entity(tableName = "user")
data class User(
    @PrimaryKey @JvmField val id: Long,
    @Json(name = "first_name") @JvmField val firstName: String,
    @Json(name = "last_name") @JvmField val lastName: String,
    @Json(name = "date_of_birth") @JvmField val dateOfBirth: Date? = null,
    @JvmField val email: String? = null,
    @JvmField val country: String? = null,
    @JvmField val gender: Gender? = null,
    @JvmField val avatar: String = "",
    @JvmField val age: Int? = null,
)
