/*
 * Shows the temperature, distance and speed units from the default preferences and lets a row
 * change one. load reads each stored enum name, falling back to Celsius, kilometers and km/h. The
 * resulting list lives in units, and its observer passes it to ActionDispatcher case 9. choose
 * opens a popup of the tapped unit's constants, hands the pick to PreferencesEditor through an
 * ActionDispatcher case, then reloads units so the rows are rebuilt from preferences.
 */
package nu.veldezo.event_core.feature.settings.units

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.ActionDispatcher
import com.mylaps.eventapp.quadcitiesmarathon.R
import kotlin.reflect.KProperty
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.data.model.UnitSpeed
import nu.veldezo.event_core.data.model.UnitTemperature
import preferences.PreferencesEditor
import common.AppGlobals
import units.UnitOption
import units.UnitsAdapter

/** Units: temperature, distance and speed; a row opens a popup of that unit's values, a choice is saved by name. */
class SettingsUnitsFragment : Fragment(R.layout.fragment_settings) {
    /**
     * The adapter calls choose with the tapped row's position and the unit value it shows.
     */
    @JvmField
    val adapter = UnitsAdapter(::choose)

    /**
     * Loaded when the fragment is constructed, before any view exists, so
     * AppGlobals.defaultPreferences must already be set up by then.
     */
    private val units = MutableLiveData(load())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.recycler).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        view.findViewById<View>(R.id.swipeRefresh).isEnabled = false
        val update = ActionDispatcher(9, this)
        units.observe(viewLifecycleOwner) { update.handle(it) }
    }

    private fun choose(position: Int, current: Any) {
        // All constants of the shown value's enum class; current must be an enum constant or the
        // assertion throws.
        val values = current.javaClass.enumConstants!!
        // The popup is anchored to the tapped row, which must still have a bound view holder at
        // that position, or the assertion throws.
        PopupMenu(requireContext(), requireView().findViewById<RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(position)!!.itemView).apply {
            // Each item's id and order are the constant's index, which is how values[item.itemId]
            // maps a click back to its constant.
            values.forEachIndexed { i, value -> menu.add(0, i, i, nameOf(value)) }
            setOnMenuItemClickListener { item ->
                val value = values[item.itemId]
                // The case is picked by the value's type: 24 for temperature, 25 for distance, 26
                // for anything else, so picking a UnitSpeed gives 26.
                val case = when (value) {
                    is UnitTemperature -> 24
                    is UnitDistance -> 25
                    else -> 26
                }
                PreferencesEditor.edit(AppGlobals.defaultPreferences, false, ActionDispatcher(case, value))
                // Rebuilt from preferences after the edit, so the rows show what load reads back,
                // not the clicked item.
                units.value = load()
                true
            }
            show()
        }
    }

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = emptyArray()

        /**
         * Any value that is neither temperature nor distance is cast to UnitSpeed; another type
         * throws ClassCastException.
         */
        private fun nameOf(value: Any) = when (value) {
            is UnitTemperature -> value.nameRes
            is UnitDistance -> value.nameRes
            else -> (value as UnitSpeed).nameRes
        }

        /**
         * A missing key, or a stored name matching no constant, yields default instead of failing.
         */
        private inline fun <reified T : Enum<T>> saved(key: String, default: T): T =
            AppGlobals.defaultPreferences.getString(key, null)?.let { name -> enumValues<T>().firstOrNull { it.name == name } } ?: default

        /**
         * Row order is fixed as temperature, distance, speed; each row carries its title, the
         * current constant and that constant's name resource.
         */
        private fun load(): List<UnitOption> = listOf(
            saved("unit_temperature", UnitTemperature.CELSIUS).let { UnitOption(R.string.settings_units_temperature, it, it.nameRes) },
            saved("unit_distance", UnitDistance.KILOMETERS).let { UnitOption(R.string.settings_units_distance, it, it.nameRes) },
            saved("unit_speed", UnitSpeed.KM_PER_HOUR).let { UnitOption(R.string.settings_units_speed, it, it.nameRes) },
        )
    }
}
