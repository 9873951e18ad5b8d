/*
 * Wires the settings list: SettingsAdapter gets open for row taps and the view model's onSwitch
 * for switch changes. Pull to refresh calls refresh, and loading drives the spinner. Each new
 * items list is submitted to the adapter, and each onboarding part is forwarded to the host
 * MainActivity. open maps each button action to one of these: a navigation, a dialog, a URL, or a
 * result written back to the previous screen before popping.
 */
package nu.veldezo.event_core.feature.settings

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feedback.BugReportClickListener
import feedback.FeedbackHelper
import followers.DialogClickListener
import app.main.observers.MainActivityCallback
import app.settings.SettingsAdapter
import app.util.AppUtils.Companion.openUrlOrToast
import application.MyApplication
import com.mylaps.eventapp.quadcitiesmarathon.R
import config.AppConfig
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.feature.FeatureViewModelFactory
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.profile.ProfileFragment

/** The settings list: switches saved to the server, rows opening their screens, pull to refresh the app data. */
class SettingsFragment : Fragment(R.layout.fragment_settings) {
    /**
     * Built through the shared factory, with the repositories it needs taken from the application
     * component.
     */
    val viewModel: SettingsViewModel by viewModels { FeatureViewModelFactory((requireActivity().application as MyApplication).component) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Passing function references means the adapter never holds the view model itself.
        val adapter = SettingsAdapter(::open, viewModel::onSwitch)
        view.findViewById<RecyclerView>(R.id.recycler).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        val swipe = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        swipe.setOnRefreshListener { viewModel.refresh() }
        // loading starts as false, so the spinner is off until refresh or a helper sets it.
        viewModel.loading.observe(viewLifecycleOwner) { swipe.isRefreshing = it }
        viewModel.items.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // Null parts are skipped; the cast throws unless the host activity is MainActivity.
        viewModel.onboardingPartState.observe(viewLifecycleOwner) { part -> part?.let { MainActivityCallback(requireActivity() as MainActivity, 6).invoke(it) } }
    }

    private fun open(action: SettingsButtonAction) {
        when (action) {
            SettingsButtonAction.EDIT_PROFILE -> findNavController().navigate(R.id.action_settingsFragment_to_editProfile)
            SettingsButtonAction.APPEARANCE -> findNavController().navigate(R.id.action_settingsFragment_to_appearance)
            SettingsButtonAction.UNITS -> findNavController().navigate(R.id.action_settingsFragment_to_units)
            SettingsButtonAction.FEATURES -> findNavController().navigate(R.id.action_settingsFragment_to_features)
            // OK starts a bug report that includes the current profile (which may be null); the
            // neutral button sends feedback.
            SettingsButtonAction.FEEDBACK -> AlertDialog.Builder(requireContext())
                .setMessage(R.string.feedback_report_bug_dialog)
                .setPositiveButton(R.string.general_ok, BugReportClickListener(this, requireContext(), viewModel.profile.value))
                .setNeutralButton(R.string.feedback_send, DialogClickListener(FeedbackHelper, 3, requireContext()))
                .setNegativeButton(android.R.string.cancel, null)
                .show()
            // Back on the profile tab (which opens settings), its own register (4), log-in (5) or log-out (6) button's action runs.
            SettingsButtonAction.REGISTER, SettingsButtonAction.LOG_IN, SettingsButtonAction.LOG_OUT -> findNavController().run {
                // Maps the action to the profile screen's own code, for example LOG_IN to 5; every
                // other case in this branch is LOG_OUT, so it gets 6.
                val profileAction = when (action) { SettingsButtonAction.REGISTER -> 4; SettingsButtonAction.LOG_IN -> 5; else -> 6 }
                // The code goes into the previous entry's saved state for the profile screen to
                // read; with no previous entry nothing is stored, but the pop below still runs.
                previousBackStackEntry?.savedStateHandle?.set(ProfileFragment.ACTION, profileAction)
                popBackStack()
            }
            // With no current event, or no URL, an empty string is passed on.
            SettingsButtonAction.PRIVACY_POLICY -> openUrlOrToast(AppConfig.currentEvent.value?.privacyPolicyUrl.orEmpty())
            SettingsButtonAction.TERMS_OF_USE -> openUrlOrToast(AppConfig.currentEvent.value?.termsConditionsUrl.orEmpty())
            // The message formats the current version into settings_about_version.
            SettingsButtonAction.ABOUT -> AlertDialog.Builder(requireContext())
                .setTitle(R.string.app_name)
                .setMessage(getString(R.string.settings_about_version, AppConfig.currentVersion()))
                .setPositiveButton(R.string.general_ok, null)
                .show()
            else -> Unit
        }
    }
}
