package nu.veldezo.event_core.data.model

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import com.squareup.moshi.Json
import config.AppConfig

/** The explore screen's header card (event API events/{id}/header, "type" image or map); [action] names the screen its button opens. */
sealed class ExploreHeaderComponent {
    abstract val action: String?

    data class Image(
        @Json(name = "image_url") val imageUrl: String = "", val title: String? = null, val subtitle: String? = null,
        @Json(name = "button_title") val buttonTitle: String? = null, @Json(name = "text_color") val textColor: String? = null,
        @Json(name = "button_icon") val buttonIcon: Icon? = null, @Json(name = "icon_color") val iconColor: String? = null,
        @Json(name = "button_color") val buttonColor: String? = null, override val action: String? = null,
    ) : ExploreHeaderComponent()

    data class Map(
        val race: Race? = null, val title: String? = null, val subtitle: String? = null,
        @Json(name = "button_title") val buttonTitle: String? = null, @Json(name = "text_color") val textColor: String? = null,
        @Json(name = "button_icon") val buttonIcon: Icon? = null, @Json(name = "icon_color") val iconColor: String? = null,
        @Json(name = "button_color") val buttonColor: String? = null, override val action: String? = null,
    ) : ExploreHeaderComponent()
}

/** Header button colours: "primary", "accent" or "#rrggbb"; anything else is the event's primary colour. */
object HeaderButtonColor {
    fun resolveColor(context: Context?, color: String?): Int = when (color) {
        "accent" -> AppConfig.accentColor()
        null, "primary" -> AppConfig.primaryColor()
        else -> runCatching { Color.parseColor(color) }.getOrDefault(AppConfig.primaryColor())
    }

    fun backgroundTint(color: String?): ColorStateList = ColorStateList.valueOf(resolveColor(null, color))
}

/** An event of the explore list (event API events/{id}/explore-events). */
data class AppEvent(val id: Long, val name: String, val subtitle: String? = null)
