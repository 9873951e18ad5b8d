package theme

import androidx.appcompat.app.AppCompatDelegate

object NightMode {
    @JvmStatic
    fun apply(mode: Int) = AppCompatDelegate.setDefaultNightMode(mode)
}
