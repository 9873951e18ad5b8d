/*
 * Lets the user pick a role during onboarding, then hands control back to the main activity. The
 * role toggles act as a single choice, and a tap saves the ProfileRole at the same index. Once the
 * role is saved, SettingsViewModel advances the onboarding. Its next part pops this screen and,
 * when not null, is passed to MainActivityCallback.
 */
package nu.veldezo.event_core.feature.onboarding.role

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.main.observers.MainActivityCallback
import application.MyApplication
import com.mylaps.eventapp.quadcitiesmarathon.R
import nu.veldezo.event_core.components.RoleToggle
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.feature.FeatureViewModelFactory
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.settings.SettingsViewModel

/** Onboarding part "first": tapping a role saves it, then the onboarding advances (to the profile setup) in place of this screen. */
class OnboardingRoleFragment : Fragment(R.layout.fragment_onboarding_role) {
    /**
     * Re-created on each access. Both view models below are built through it and scoped to this
     * fragment.
     */
    private val factory get() = FeatureViewModelFactory((requireActivity().application as MyApplication).component)
    val viewModel: OnboardingRoleViewModel by viewModels { factory }
    private val onboarding: SettingsViewModel by viewModels { factory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toggle order must match ProfileRole.entries, because the index picks the role; for
        // example, the second toggle saves entries[1].
        val toggles = listOf(R.id.toggleOne, R.id.toggleTwo, R.id.toggleThree).map { view.findViewById<RoleToggle>(it) }
        toggles.forEachIndexed { i, toggle ->
            toggle.setOnClickListener {
                // Only the tapped toggle ends up checked, compared by identity.
                toggles.forEach { it.isChecked = it === toggle }
                viewModel.save(ProfileRole.entries[i])
            }
        }
        // The saved value is ignored, so any emission advances the onboarding.
        viewModel.saved.observe(viewLifecycleOwner) { onboarding.advanceOnboarding() }
        onboarding.onboardingPartState.observe(viewLifecycleOwner) { part ->
            val activity = requireActivity() as MainActivity
            // Pops on every part emission, null included, before the callback runs. The host must
            // be MainActivity, or the cast above throws.
            findNavController().popBackStack()
            part?.let { MainActivityCallback(activity, 6).invoke(it) }
        }
    }
}
