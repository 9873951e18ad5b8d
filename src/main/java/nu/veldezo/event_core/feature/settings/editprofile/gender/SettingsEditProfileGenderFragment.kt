/*
 * Lets the user pick a profile gender from every Gender constant, through the same bindChoice
 * helper as the country screen. Each label comes from the constant's translatedName string
 * resource.
 */
package nu.veldezo.event_core.feature.settings.editprofile.gender

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import application.MyApplication
import com.mylaps.eventapp.quadcitiesmarathon.R
import followers.UiEventDispatcher
import nu.veldezo.event_core.feature.FeatureViewModelFactory
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import nu.veldezo.event_core.feature.settings.editprofile.bindChoice
import nu.veldezo.shared.data.model.Gender
import kotlin.reflect.KProperty

/** Edit profile gender: a popup of [genders]; the choice is saved and shown. */
class SettingsEditProfileGenderFragment : Fragment(R.layout.fragment_settings_edit_profile_choice) {
    /**
     * Built by FeatureViewModelFactory from the application's component; the application must be
     * MyApplication, or the cast throws.
     */
    val viewModel: SettingsEditProfileViewModel by viewModels { FeatureViewModelFactory((requireActivity().application as MyApplication).component) }

    /**
     * Declaration order of Gender; the labels passed at bindChoice's call follow it index by
     * index.
     */
    @JvmField
    val genders: List<Gender> = Gender.values().toList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // getString runs in onViewCreated, where the fragment is attached. Both the label list and
        // the trailing mapper resolve the same resource, so the current value shows with its popup
        // label.
        bindChoice(view, R.string.settings_edit_profile_gender, genders.map { getString(it.translatedName) }, UiEventDispatcher(16, this), viewModel, viewModel.gender,
            SettingsEditProfileViewModel.Field.GENDER) { getString(it.translatedName) }
    }

    companion object {
        @JvmField
        val properties = emptyArray<KProperty<*>>()
    }
}
