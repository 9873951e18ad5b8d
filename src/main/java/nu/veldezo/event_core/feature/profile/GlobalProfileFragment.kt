/*
 * Builds the profile content inside its parent and shares the parent's view model. A button click
 * passes the button's index to onAction, and the parent turns that index into navigation through
 * its own observers. The sign-in state decides which buttons and whether the avatar show. Profile
 * data fills the name and counts, and the event and result lists fill their texts.
 */
package nu.veldezo.event_core.feature.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import coil3.load
import coil3.request.error
import coil3.request.placeholder
import com.mylaps.eventapp.quadcitiesmarathon.R
import followers.UiEventDispatcher
import nu.veldezo.sportid.image.ImageActivity
import nu.veldezo.sportid.image.ImageViewModel
import kotlin.jvm.internal.PropertyReference1Impl

/** The profile itself, inside ProfileFragment: avatar, name, counts, events, results, the action buttons and the tour; pull to refresh reloads them. */
class GlobalProfileFragment : Fragment(R.layout.fragment_profile_content) {
    /**
     * The parent fragment owns the view model, so the loading flags and action streams fired here
     * are the parent's.
     */
    val viewModel: ProfileViewModel by viewModels({ requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        swipeRefresh.setOnRefreshListener(UiEventDispatcher(7, this))
        // Only true spins the indicator; null counts as not refreshing.
        viewModel.refreshing.observe(viewLifecycleOwner) { swipeRefresh.isRefreshing = it == true }
        // In ProfileActionListener's order.
        val buttons = listOf(
            R.id.followersButton, R.id.findParticipantsButton, R.id.startNumberButton, R.id.settingsButton, R.id.registerButton,
            R.id.loginButton, R.id.logoutButton, R.id.qrButton, R.id.editProfileButton, R.id.favouritesButton,
        ).map { view.findViewById<TextView>(it) }
        // The list index is the action number, so the id list above must keep the order of
        // ProfileViewModel.actions; reordering it sends clicks to the wrong action.
        buttons.forEachIndexed { action, button -> button.setOnClickListener { viewModel.onAction(action) } }
        val avatar = view.findViewById<ImageView>(R.id.profileAvatar)
        // The SportID photo of the signed-in user.
        avatar.setOnClickListener { startActivity(Intent(requireContext(), ImageActivity::class.java).putExtra("type", ImageViewModel.Type.USER_PHOTO)) }
        view.findViewById<View>(R.id.tourButton).setOnClickListener { findNavController().navigate(R.id.action_global_tourFragment) }
        viewModel.signedIn.observe(viewLifecycleOwner) { signedIn ->
            avatar.isVisible = signedIn
            // Indices 4 and 5, register and login, show only when signed out; 6 and 8, logout and
            // edit profile, show only when signed in.
            listOf(4, 5).forEach { buttons[it].isVisible = !signedIn }
            listOf(6, 8).forEach { buttons[it].isVisible = signedIn }
        }
        viewModel.profileData.observe(viewLifecycleOwner) { profile ->
            view.findViewById<TextView>(R.id.profileName).text = profile?.displayName.orEmpty()
            buttons[0].text = getString(R.string.profile_followers, profile?.followersCount ?: 0)
            // Index 9, the favourites button, carries the following count; both counts fall back
            // to 0 without a profile.
            buttons[9].text = getString(R.string.profile_following, profile?.followingCount ?: 0)
        }
        // Mapping to the URL with distinctUntilChanged reloads the image only when the address
        // changes, not on every profile update.
        viewModel.profileData.map { it?.avatarUrl }.distinctUntilChanged().observe(viewLifecycleOwner) { url ->
            avatar.load(url) { placeholder(R.drawable.profile_avatar_placeholder); error(R.drawable.profile_avatar_placeholder) }
        }
        viewModel.profileEvents.observe(viewLifecycleOwner) { events ->
            view.findViewById<TextView>(R.id.profileEvents).text = events.joinToString("\n") { it.name }
        }
        // Each result becomes one line: the start number (empty when missing), then the name.
        viewModel.profileResults.observe(viewLifecycleOwner) { results ->
            view.findViewById<TextView>(R.id.profileResults).text = results.joinToString("\n") { "${it.startNumber.orEmpty()} ${it.firstName} ${it.lastName}" }
        }
    }

    companion object {
        @JvmField
        val properties = arrayOf(PropertyReference1Impl(GlobalProfileFragment::class.java, "viewModel", "getViewModel()Lnu/veldezo/event_core/feature/profile/ProfileViewModel;", 0))
    }
}
