/*
 * Lets the user pick a profile country from every ISO country code, each shown by its name in the
 * device's default locale. The fragment builds the candidate list and its labels, then hands both
 * to the shared bindChoice helper. It also passes the view model, that model's country value and
 * the COUNTRY field, so one helper serves this and the gender screen.
 */
package nu.veldezo.event_core.feature.settings.editprofile.country

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import application.MyApplication
import com.mylaps.eventapp.quadcitiesmarathon.R
import followers.UiEventDispatcher
import java.util.Locale
import nl.darkbyte.country_data.model.Country
import nu.veldezo.event_core.feature.FeatureViewModelFactory
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import nu.veldezo.event_core.feature.settings.editprofile.bindChoice
import kotlin.reflect.KProperty

/** Edit profile country: a popup of [countries]; the choice is saved and shown. */
class SettingsEditProfileCountryFragment : Fragment(R.layout.fragment_settings_edit_profile_choice) {
    /**
     * The application must be MyApplication, or the cast throws when the view model is first read.
     */
    val viewModel: SettingsEditProfileViewModel by viewModels { FeatureViewModelFactory((requireActivity().application as MyApplication).component) }

    /**
     * Built once per fragment instance in Locale.getISOCountries order; the labels made at
     * bindChoice's call keep that order, so label i belongs to country i.
     */
    @JvmField
    val countries: List<Country> = Locale.getISOCountries().map { Country(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The same name function builds the popup labels and maps the current value, so the stored
        // choice is shown with the text it was picked by.
        bindChoice(view, R.string.settings_edit_profile_country, countries.map(::name), UiEventDispatcher(15, this), viewModel, viewModel.country,
            SettingsEditProfileViewModel.Field.COUNTRY, ::name)
    }

    /**
     * Empty language plus the code as region: for code "NL" under an English default locale,
     * displayCountry gives "Netherlands".
     */
    private fun name(country: Country) = Locale("", country.code).displayCountry

    companion object {
        @JvmField
        val properties = emptyArray<KProperty<*>>()
    }
}
