package app.theme

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import config.AppConfig

/** The event's material colours: primary and accent (secondary) from the event's colour settings. */
class ThemeColors(@JvmField val colorPrimary: Colors) {
    companion object {
        /** The event's accent colour, for views (the live-tracking call to action). */
        @JvmStatic
        fun accentColor(): Int = AppConfig.accentColor()

        @JvmStatic
        fun accentTint(): android.content.res.ColorStateList = AppConfig.secondaryTint()

        fun of(darkTheme: Boolean): ThemeColors {
            val primary = Color(AppConfig.primaryColor())
            val accent = Color(AppConfig.accentColor())
            return ThemeColors(if (darkTheme) darkColors(primary = primary, secondary = accent) else lightColors(primary = primary, secondary = accent))
        }
    }
}
