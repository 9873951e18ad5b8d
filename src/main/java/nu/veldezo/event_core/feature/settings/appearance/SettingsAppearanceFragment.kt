/*
 * Shows the saved light or dark appearance and lets the user pick another. Each value of the view
 * model's appearance goes to a single ActionDispatcher with case 7. A tap anywhere on the screen
 * opens a popup anchored to the value text, with one item per AppAppearance in declaration order.
 * Picks are handled by a UiEventDispatcher with case 14.
 */
package nu.veldezo.event_core.feature.settings.appearance

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.ui.callbacks.ActionDispatcher
import com.mylaps.eventapp.quadcitiesmarathon.R
import followers.UiEventDispatcher
import kotlin.reflect.KProperty
import nu.veldezo.event_core.data.model.AppAppearance
import kotlin.jvm.internal.PropertyReference1Impl

/**
 * The value view is looked up again each time a binding is built.
 */
class FragmentSettingsAppearanceBinding(@JvmField val root: View) {
    @JvmField val appearanceValue: TextView = root.findViewById(R.id.appearanceValue)
}

/** Appearance: shows the chosen light/dark mode; a tap opens a popup of [appearances] (menu ids are their indexes). */
class SettingsAppearanceFragment : Fragment(R.layout.fragment_settings_appearance) {
    /**
     * values() gives the declaration order, so an index is both the menu id and the order of its
     * appearance.
     */
    @JvmField
    val appearances: Array<AppAppearance> = AppAppearance.values()

    @JvmField
    val viewModel: Lazy<SettingsAppearanceViewModel> = viewModels()

    /**
     * Builds a new binding on every access; requireView throws when no view exists.
     */
    val binding: FragmentSettingsAppearanceBinding get() = FragmentSettingsAppearanceBinding(requireView())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val label = ActionDispatcher(7, this)
        viewModel.value.appearance.observe(viewLifecycleOwner) { label.handle(it) }
        view.setOnClickListener {
            PopupMenu(requireContext(), binding.appearanceValue).apply {
                // For example, the second appearance gets item id 1 and order 1.
                appearances.forEachIndexed { i, appearance -> menu.add(0, i, i, appearance.nameRes) }
                setOnMenuItemClickListener(UiEventDispatcher(14, this@SettingsAppearanceFragment))
                show()
            }
        }
    }

    companion object {
        @JvmField
        val properties = arrayOf(PropertyReference1Impl(SettingsAppearanceFragment::class.java, "binding", "getBinding()Lnu/veldezo/event_core/feature/settings/appearance/FragmentSettingsAppearanceBinding;", 0))

        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(*properties)
    }
}
