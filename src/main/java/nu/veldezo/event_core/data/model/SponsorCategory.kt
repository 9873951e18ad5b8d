/*
 * A sponsor category in table sponsor_category. Its id defaults to 0, which Room treats as unset,
 * so it generates a key on insert.
 */
package nu.veldezo.event_core.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sponsor_category")
data class SponsorCategory(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Long = 0,
    @JvmField val title: String? = null,
    @JvmField val items: List<Any>,
    @JvmField val description: String? = null,
)
