/*
 * Connects the profile setup wizard's privacy, role, start-number and share steps to one shared
 * ProfileSetupViewModel through binding factories, page builders and index-selected click and
 * state handlers. A step moves on with next(), which passes its page's extra_is_last_page flag to
 * onNextClicked. It goes back with back(), which lowers the shared step by one. The privacy step
 * saves is_private before moving on, the role step copies its chosen role to the shared view
 * model, and the start-number step connects a typed number before moving on.
 */
package profile.setup.image

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.mylaps.eventapp.quadcitiesmarathon.R
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupPrivacyFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupPrivacyViewModel
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupShareProfileFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel
import nu.veldezo.shared.data.network.Status
import startnumber.StartNumberAssigned
import startnumber.StartNumberAvailable
import startnumber.StartNumberInvalid
import ti.FragmentProfileSetupPrivacyBinding
import ti.FragmentProfileSetupRoleBinding
import ti.FragmentProfileSetupShareProfileBinding
import ti.FragmentProfileSetupStartNumberBinding

/**
 * These four are stateless singletons, usable wherever a (View) -> binding function is expected.
 */
object PrivacyBindingFactory : (View) -> FragmentProfileSetupPrivacyBinding {
    override fun invoke(view: View) = FragmentProfileSetupPrivacyBinding.bind(view)
}

object RoleBindingFactory : (View) -> FragmentProfileSetupRoleBinding {
    override fun invoke(view: View) = FragmentProfileSetupRoleBinding.bind(view)
}

object ShareBindingFactory : (View) -> FragmentProfileSetupShareProfileBinding {
    override fun invoke(view: View) = FragmentProfileSetupShareProfileBinding.bind(view)
}

object StartNumberBindingFactory : (View) -> FragmentProfileSetupStartNumberBinding {
    override fun invoke(view: View) = FragmentProfileSetupStartNumberBinding.bind(view)
}

/** The wizard pages: each step gets whether it is the last page. */
class ProfileSetupPrivacyCompanion {
    fun newInstance(isLastPage: Boolean) = ProfileSetupPrivacyFragment().withLastPage(isLastPage)
}

class ProfileSetupRoleCompanion {
    fun newInstance(isLastPage: Boolean) = ProfileSetupRoleFragment().withLastPage(isLastPage)
}

class ProfileSetupStartNumberCompanion {
    fun newInstance(isLastPage: Boolean) = ProfileSetupStartNumberFragment().withLastPage(isLastPage)
}

/**
 * apply hands back the same fragment, now configured. The arguments Bundle is replaced with a new
 * one, not merged.
 */
private fun <F : Fragment> F.withLastPage(isLastPage: Boolean) = apply { arguments = bundleOf("extra_is_last_page" to isLastPage) }

/** The share step's argument: whether the profile is private. */
class ProfileTypeArgs(@JvmField val isPrivate: Boolean) : androidx.navigation.NavArgs {
    /**
     * Reads isPrivate, the key ProfileSetupAdapter writes for the share page. A missing key reads
     * as false.
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle) = ProfileTypeArgs(bundle.getBoolean("isPrivate"))
    }
}

/**
 * Resolves the step's shared view-model Lazy on each use. Any fragment other than the first three
 * types is cast to the share step, which throws if it is not one.
 */
private val Fragment.shared get() = when (this) {
    is ProfileSetupPrivacyFragment -> sharedViewModel.value
    is ProfileSetupRoleFragment -> sharedViewModel.value
    is ProfileSetupStartNumberFragment -> sharedViewModel.value
    else -> (this as ProfileSetupShareProfileFragment).sharedViewModel.value
} as ProfileSetupViewModel

/**
 * requireArguments throws if the step was made without arguments. A missing flag reads as false,
 * so onNextClicked is told the page is not the last.
 */
private fun Fragment.next() = shared.onNextClicked(requireArguments().getBoolean("extra_is_last_page"))

/**
 * Only an Int step above 0 is lowered. Example: step 2 becomes 1, while step 0 or a null step
 * stays as it is.
 */
private fun Fragment.back() = shared.step.value.let { if (it is Int && it > 0) shared.setStep(it - 1) }

/** Privacy step: (0) skip keeps the profile public, (1) continue makes it private; both go on. */
class PrivacyClickListener(private val fragment: ProfileSetupPrivacyFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (index == 0) return fragment.next()
        val viewModel = fragment.viewModel.value as ProfileSetupPrivacyViewModel
        // The save runs in the privacy view model's scope, so it is cancelled if that view model
        // is cleared. next() runs only on SUCCESS; any other status sets the shared error event to
        // true.
        viewModel.viewModelScope.launch {
            val result = viewModel.profileRepository.updateSettings(mapOf("is_private" to true))
            if (result.status == Status.SUCCESS) fragment.next() else fragment.shared.mutableErrorEvent.setValue(true)
        }
    }
}

/** Role step: (0, 1, 2) pick the role of that toggle, (3) keep it for the submit and go on. */
class RoleClickListener(private val fragment: ProfileSetupRoleFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The pick lives on the step's own view model until index 3 copies it to the shared one.
        val role = fragment.getViewModel().mutableRole
        if (index < 3) {
            ProfileSetupRoleFragment.selectRole(fragment, v as nu.veldezo.event_core.components.RoleToggle)
            // The toggle index picks the enum entry by declaration order: 0 gives the first
            // ProfileRole entry, 1 the second and 2 the third.
            role.value = ProfileRole.entries[index]
        } else {
            // If no role has been picked, role.value is null and this cast throws.
            fragment.shared.profileRole = role.value as ProfileRole
            fragment.next()
        }
    }
}

/** Share step: (0) back a step, (1) submit. */
class ShareClickListener(private val fragment: ProfileSetupShareProfileFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) = if (index == 0) fragment.back() else fragment.next()
}

/** Start-number step: (0) back a step, (1) connect the typed number, or go on when there is none to connect. */
class StartNumberClickListener(private val fragment: ProfileSetupStartNumberFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val viewModel = fragment.getViewModel()
        when {
            index == 0 -> fragment.back()
            // A number is connected only when text is typed and the state is available or invalid,
            // so an invalid number can be retried. A blank input, an assigned number or any other
            // state just moves on.
            viewModel.startNumberInput.isNotBlank() && viewModel.startNumberState.value.let { it === StartNumberAvailable || it is StartNumberInvalid } ->
                viewModel.loadStartNumber()
            else -> fragment.next()
        }
    }

    companion object {
        /** The step's refresh event: the number is connected, the step is done. */
        @JvmStatic
        fun connected(fragment: ProfileSetupStartNumberFragment) = fragment.next()
    }
}

/** Start-number step: (0) profile, (1) loading, (2) start-number state, (3) input shown, (4) text typed. */
class StartNumberHandler(private val fragment: ProfileSetupStartNumberFragment, private val index: Int) : (Any?) -> Any? {
    /**
     * The binding and its input are looked up on every call, so the step's view must exist when a
     * value arrives.
     */
    override fun invoke(value: Any?): Any? {
        val binding = fragment.binding
        val input = binding.startNumberLayout.input as AppCompatEditText
        when (index) {
            0 -> (value as Profile?)?.let { fragment.getViewModel().updateProfile(it) }
            // Next is disabled only while loading is exactly true; false or null enable it.
            1 -> binding.nextButton.isEnabled = value != true
            2 -> {
                // The input is editable only while the number is available. Example:
                // StartNumberAssigned disables it and fills in the participant's start number,
                // while StartNumberInvalid re-enables it so the user can correct it.
                input.isEnabled = value === StartNumberAvailable
                when (value) {
                    is StartNumberInvalid -> {
                        input.isEnabled = true
                        // Falls back to start_number_unknown when the invalid state carries no
                        // message.
                        input.error = value.message ?: fragment.getString(R.string.start_number_unknown)
                        input.startAnimation(fragment.shakeAnimation)
                    }
                    is StartNumberAssigned -> input.setText(value.participant.startNumber)
                }
            }
            // Cases 1 and 3 both set nextButton's enabled state, so the last value to arrive wins.
            3 -> binding.nextButton.isEnabled = value == true
            4 -> {
                // Null text becomes an empty string, keeping startNumberInput non-null for the
                // isNotBlank check in the click listener.
                fragment.getViewModel().startNumberInput = value?.toString().orEmpty()
                // Typing clears any error left by the invalid state.
                input.error = null
            }
        }
        return Unit
    }
}
