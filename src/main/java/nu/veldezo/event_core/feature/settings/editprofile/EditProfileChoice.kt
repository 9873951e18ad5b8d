package nu.veldezo.event_core.feature.settings.editprofile

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.mylaps.eventapp.quadcitiesmarathon.R

/**
 * A one-value edit-profile screen: [title], the current value or a "Choose" placeholder (a tap opens a popup of [labels],
 * menu ids are their indexes, handled by [listener]); each choice is saved with [field] and shown.
 */
internal fun <T> Fragment.bindChoice(view: View, title: Int, labels: List<String>, listener: PopupMenu.OnMenuItemClickListener, vm: SettingsEditProfileViewModel, value: LiveData<T?>, field: SettingsEditProfileViewModel.Field, label: (T) -> String) {
    view.findViewById<TextView>(R.id.choiceTitle).setText(title)
    val shown = view.findViewById<TextView>(R.id.choiceValue)
    shown.setOnClickListener {
        PopupMenu(requireContext(), shown).apply {
            labels.forEachIndexed { i, text -> menu.add(0, i, i, text) }
            setOnMenuItemClickListener { listener.onMenuItemClick(it).also { vm.save(field) } }
            show()
        }
    }
    value.observe(viewLifecycleOwner) { chosen -> shown.text = chosen?.let(label) ?: getString(R.string.settings_edit_profile_choose) }
    val progress = view.findViewById<ProgressBar>(R.id.progressBar)
    vm.loading.observe(viewLifecycleOwner) { progress.isVisible = it }
    vm.saved.observe(viewLifecycleOwner) { saved ->
        if (saved) vm.refresh { Toast.makeText(context, R.string.settings_edit_profile_saved, Toast.LENGTH_SHORT).show() }
    }
}
