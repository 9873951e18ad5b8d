package nu.veldezo.event_core.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import java.time.ZonedDateTime

@Entity(tableName = "article")
data class Article(
    @PrimaryKey @JvmField val id: Long,
    @JvmField val type: String,
    @Json(name = "image_url") @JvmField val imageUrl: String? = null,
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val contents: String,
    @Json(name = "btn_text") @JvmField val btnText: String? = null,
    @Json(name = "btn_url") @JvmField val btnUrl: String? = null,
    @Json(name = "published_from") @JvmField val publishedFrom: ZonedDateTime,
    @JvmField val featured: Boolean = false,
    @JvmField val sponsored: Boolean = false,
)
