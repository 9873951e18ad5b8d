/*
 * A local field helper binds each EditText both ways to one view model value: the text fills from
 * the value while the box is empty, and each edit writes back the parsed value. A map ties each
 * save button to a Field and to its boxes. A click calls save, and when that refuses, the group's
 * blank boxes get an error. The avatar opens an image picker whose result is uploaded, and the
 * country and gender rows open their own screens. A true saved value triggers a profile refresh
 * and then a toast.
 */
package nu.veldezo.event_core.feature.settings.editprofile

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.MutableLiveData
import application.MyApplication
import com.mylaps.eventapp.quadcitiesmarathon.R
import java.time.LocalDate
import nl.darkbyte.country_data.model.Country
import nu.veldezo.event_core.feature.FeatureViewModelFactory
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel.Field

/** Edit profile: each field has its own save; a saved change refreshes the app's profile. */
class SettingsEditProfileFragment : Fragment(R.layout.fragment_settings_edit_profile) {
    /**
     * Built through the shared factory from the application component.
     */
    val viewModel: SettingsEditProfileViewModel by viewModels { FeatureViewModelFactory((requireActivity().application as MyApplication).component) }

    /**
     * Registered as the fragment is built, as the result API requires; a cancelled pick gives null
     * and nothing is uploaded.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { it?.let(viewModel::upload) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // show turns a value into text (toString by default); parse turns trimmed, non-empty text
        // into a value.
        fun <T> field(id: Int, data: MutableLiveData<T?>, show: (T) -> String = { it.toString() }, parse: (String) -> T?) = view.findViewById<EditText>(id).also { edit ->
            // A blank field shows the value once it is read (the cached profile's, or the one typed before a recreation).
            data.observe(viewLifecycleOwner) { value -> if (edit.text.isEmpty() && value != null) edit.setText(show(value)) }
            // Blank text stores null; for example, " nl " in the country box becomes
            // Country("NL"). A fill from the observer also passes through here and writes back the
            // parsed value.
            edit.doAfterTextChanged { data.value = it.toString().trim().takeIf(String::isNotEmpty)?.let(parse) }
        }
        // Keyed by save button id; each value pairs the Field with the boxes that a refused save
        // marks.
        val fields = mapOf(
            R.id.saveName to (Field.NAME to listOf(field(R.id.firstName, viewModel.firstName) { it }, field(R.id.lastName, viewModel.lastName) { it })),
            R.id.saveEmail to (Field.EMAIL to listOf(field(R.id.email, viewModel.email) { it })),
            R.id.savePassword to (Field.PASSWORD to listOf(field(R.id.oldPassword, viewModel.oldPassword) { it }, field(R.id.newPassword, viewModel.newPassword) { it })),
            R.id.saveCountry to (Field.COUNTRY to listOf(field(R.id.country, viewModel.country, Country::code) { Country(it.uppercase()) })),
            R.id.saveDateOfBirth to (Field.DATE_OF_BIRTH to listOf(field(R.id.dateOfBirth, viewModel.dateOfBirth) { runCatching { LocalDate.parse(it) }.getOrNull() })),
        )
        fields.forEach { (button, target) ->
            view.findViewById<View>(button).setOnClickListener {
                // Only blank boxes are marked; a date the parser rejects is not blank, so it is
                // refused without any error shown.
                if (!viewModel.save(target.first)) target.second.filter { it.text.isBlank() }.forEach { it.error = getString(R.string.settings_edit_profile_empty) }
            }
        }
        // The GetContent picker is limited to image MIME types.
        view.findViewById<View>(R.id.avatar).setOnClickListener { pickImage.launch("image/*") }
        view.findViewById<View>(R.id.openCountry).setOnClickListener { findNavController().navigate(R.id.action_editProfile_to_country) }
        view.findViewById<View>(R.id.openGender).setOnClickListener { findNavController().navigate(R.id.action_editProfile_to_gender) }
        val progress = view.findViewById<ProgressBar>(R.id.progressBar)
        viewModel.loading.observe(viewLifecycleOwner) { progress.isVisible = it }
        // saved stays true until the next save, so a recreated view receives true again and
        // refreshes once more.
        viewModel.saved.observe(viewLifecycleOwner) { saved ->
            if (saved) viewModel.refresh { Toast.makeText(context, R.string.settings_edit_profile_saved, Toast.LENGTH_SHORT).show() }
        }
    }
}
