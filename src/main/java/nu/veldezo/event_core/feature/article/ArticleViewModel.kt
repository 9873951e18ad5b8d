/*
 * Reads one article with a raw SQL query on the IO dispatcher and maps the first row's columns
 * into an Article. The result is exposed as LiveData that emits once.
 */
package nu.veldezo.event_core.feature.article

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.schema.RoomTypeConverter
import java.time.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import nu.veldezo.event_core.data.db.EventDatabase
import nu.veldezo.event_core.data.model.Article

/** One article, read by id from the event cache's `article` table (null when it is not stored). */
class ArticleViewModel(articleId: Long, database: EventDatabase) : ViewModel() {
    /**
     * The block runs when the LiveData first becomes active and emits one value. Later changes to
     * the table are not picked up.
     */
    val article: LiveData<Article?> = liveData(Dispatchers.IO) {
        // use closes the cursor after mapping, including when a required column is null and !!
        // throws.
        emit(database.query("SELECT * FROM article WHERE id = ?", arrayOf(articleId)).use { c ->
            fun text(column: String): String? = c.getString(c.getColumnIndexOrThrow(column))
            // Flags are stored as integers: 0 reads as false and any other value as true, so 1 and
            // 2 both read as true.
            fun flag(column: String) = c.getInt(c.getColumnIndexOrThrow(column)) != 0
            // No matching row emits null. type, title, subtitle, contents and published_from are
            // required, and a null in any of them throws NullPointerException. published_from is
            // parsed by the database's RoomTypeConverter.
            if (!c.moveToFirst()) null else Article(
                id = articleId, type = text("type")!!, imageUrl = text("image_url"), title = text("title")!!,
                subtitle = text("subtitle")!!, contents = text("contents")!!, btnText = text("btn_text"), btnUrl = text("btn_url"),
                publishedFrom = database.getTypeConverter(RoomTypeConverter::class)
                    .fromText<ZonedDateTime>(text("published_from"), ZonedDateTime::class.java)!!,
                featured = flag("featured"), sponsored = flag("sponsored"),
            )
        })
    }
}
