/*
 * Hosts the profile tab around ProfileViewModel. It shows the loading overlay and indicator, gives
 * each of the ten action streams to ProfileActionListener with its index, forwards onboarding
 * parts to the main activity and loads content on first creation. Registration and login results
 * come back through the two launchers to ProfileEmailResultListener. An action left under ACTION
 * in the current back stack entry's saved state is run and removed.
 */
package nu.veldezo.event_core.feature.profile

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.main.observers.MainActivityCallback
import app.profile.ProfileActionListener
import app.profile.ProfileBindingFunction
import app.profile.ProfileEmailResultListener
import app.util.AppUtils
import application.MyApplication
import com.mylaps.eventapp.quadcitiesmarathon.R
import databinding.FragmentProfileBinding
import nu.veldezo.event_core.feature.FeatureViewModelFactory
import nu.veldezo.event_core.feature.main.MainActivity
import kotlin.jvm.internal.PropertyReference1Impl

/** The profile tab: GlobalProfileFragment in fragmentContainer shows the profile; each action leads on through ProfileActionListener. */
class ProfileFragment : Fragment(R.layout.fragment_profile) {
    /**
     * Built from the app's component through the shared factory; GlobalProfileFragment reaches
     * this same instance as its parent.
     */
    val viewModel: ProfileViewModel by viewModels { FeatureViewModelFactory((requireActivity().application as MyApplication).component) }

    private val bindingDelegate = AppUtils.createFragmentLifecycle(this, { ProfileBindingFunction.bindFunction.invoke(it) as FragmentProfileBinding }, {})

    val binding: FragmentProfileBinding get() = bindingDelegate.getValue(this, defaultProperties[0])

    /** Registration: an address to confirm opens the e-mail validation. */
    @JvmField
    val registerLauncher = registerForActivityResult(StartActivityForResult()) { ProfileEmailResultListener(this, 0).onActivityResult(it) }

    /** Login: the new account's profile is loaded (or an unconfirmed address validated). */
    @JvmField
    val loginLauncher = registerForActivityResult(StartActivityForResult()) { ProfileEmailResultListener(this, 1).onActivityResult(it) }

    fun getNavController() = findNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.isLoading.observe(viewLifecycleOwner) { binding.loadingOverlay.isVisible = it == true }
        viewModel.refreshing.observe(viewLifecycleOwner) { binding.loadingIndicator.isVisible = it == true }
        // The index given to ProfileActionListener is the index that onAction fires, so both sides
        // depend on the same order.
        viewModel.actions.forEachIndexed { action, clicks -> clicks.observe(viewLifecycleOwner, ProfileActionListener(this, action)) }
        viewModel.onboardingPart.observe(viewLifecycleOwner) { part -> part?.let { MainActivityCallback(requireActivity() as MainActivity, 6).invoke(it) } }
        // Runs only on first creation; after a configuration change the view model still holds its
        // data.
        if (savedInstanceState == null) viewModel.loadContent()
        // remove reads and clears the value in one step, so coming back to this screen does not
        // repeat the action.
        findNavController().currentBackStackEntry?.savedStateHandle?.remove<Int>(ACTION)?.let(viewModel::onAction)
    }

    companion object {
        /** An action of [ProfileViewModel.actions] that settings hands back to run here. */
        const val ACTION = "profile_action"

        @JvmField
        val defaultProperties = arrayOf(PropertyReference1Impl(ProfileFragment::class.java, "binding", "getBinding()Ldatabinding/FragmentProfileBinding;", 0))
    }
}
