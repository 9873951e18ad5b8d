/*
 * A contact card that Moshi reads from JSON and Room stores in table contact_info, keyed by id.
 */
package nu.veldezo.event_core.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json

/**
 * Only id, description and address have no default; the other fields fall back to null, and
 * socialLinks falls back to an empty list.
 */
@Entity(tableName = "contact_info")
data class ContactInfo(
    @PrimaryKey @JvmField val id: Long,
    @JvmField val description: String,
    @JvmField val address: String,
    @Json(name = "phone_number") @JvmField val phoneNumber: String? = null,
    @Json(name = "email_address") @JvmField val emailAddress: String? = null,
    @JvmField val website: String? = null,
    @Json(name = "social_links") @JvmField val socialLinks: List<Any> = emptyList(),
)
