package nu.veldezo.event_core.data.model

import androidx.appcompat.app.AppCompatDelegate
import common.AppGlobals
import com.mylaps.eventapp.quadcitiesmarathon.R

/** The app's light/dark choice; [setting] is the AppCompatDelegate night mode saved as dark_mode_setting. */
enum class AppAppearance(val setting: Int, val nameRes: Int) {
    SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, R.string.settings_appearance_system),
    LIGHT(AppCompatDelegate.MODE_NIGHT_NO, R.string.settings_appearance_light),
    DARK(AppCompatDelegate.MODE_NIGHT_YES, R.string.settings_appearance_dark);

    companion object {
        /** The appearance saved as dark_mode_setting, SYSTEM if none. */
        fun saved() = values().firstOrNull { it.setting == AppGlobals.defaultPreferences.getInt("dark_mode_setting", SYSTEM.setting) } ?: SYSTEM
    }
}

/** Units, saved by name under unit_temperature, unit_distance and unit_speed. */
enum class UnitTemperature(val nameRes: Int) { CELSIUS(R.string.unit_celsius), FAHRENHEIT(R.string.unit_fahrenheit) }

enum class UnitDistance(val nameRes: Int) { KILOMETERS(R.string.unit_kilometers), MILES(R.string.unit_miles) }

enum class UnitSpeed(val nameRes: Int) {
    KM_PER_HOUR(R.string.unit_km_per_hour), MILES_PER_HOUR(R.string.unit_miles_per_hour),
    MIN_PER_KM(R.string.unit_min_per_km), MIN_PER_MILE(R.string.unit_min_per_mile),
}
