/*
 * Builds the explore tab from several LiveData streams of ExploreViewModel, each rendered into its
 * own container. These are a header list, a newsletter banner, and LinearLayouts of shortcut
 * buttons, events and contacts. Each LinearLayout is emptied and rebuilt on every emission. Swipe
 * to refresh reruns initialLoad with mutableLoading set around it, and collectExploreLifecycle
 * runs on the view's lifecycle scope. Navigation targets are looked up by resource name at run
 * time, so a name the app lacks leads nowhere.
 */
package nu.veldezo.event_core.feature.explore

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.event.BannerData
import app.event.ColoredBannerContent
import app.event.EventButtonBinder
import app.event.ItemHolder
import application.MyApplication
import bindings.ItemEventButtonBinding
import bindings.ItemViewBinding
import com.mylaps.eventapp.quadcitiesmarathon.R
import config.AppConfig
import explore.ExploreHeaderAdapter
import explore.collectExploreLifecycle
import explore.initialLoad
import explore.loadWithLoadingIndicator
import kotlinx.coroutines.launch
import nu.veldezo.event_core.components.EventButton
import nu.veldezo.event_core.feature.FeatureViewModelFactory

/** The event's explore tab: header card, newsletter banner, shortcut buttons, the weekend's other events, the contacts; swipe reloads all. */
class ExploreFragment : Fragment(R.layout.fragment_explore) {
    /**
     * Scoped to this fragment and built by the factory from the application's component.
     */
    val viewModel: ExploreViewModel by viewModels { FeatureViewModelFactory((requireActivity().application as MyApplication).component) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The action id is formed from the header's action; for example, action events gives
        // action_global_eventsFragment.
        val headers = ExploreHeaderAdapter { header -> navigateTo("action_global_${header.action}Fragment") }
        view.findViewById<RecyclerView>(R.id.headerList).adapter = headers
        // The header list holds exactly one item, the latest header.
        viewModel.header.observe(viewLifecycleOwner) { headers.submitList(listOf(it)) }
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            // Runs in the view model's scope, so the reload continues if the view is destroyed
            // meanwhile. mutableLoading goes back to false only after initialLoad returns.
            viewModel.viewModelScope.launch {
                viewModel.mutableLoading.value = true
                viewModel.initialLoad()
                viewModel.mutableLoading.value = false
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { collectExploreLifecycle() }

        // Color.value is the packed ULong form of the configured primary colour, converted here to
        // Long.
        val banner = ColoredBannerContent(Color(AppConfig.primaryColor()).value.toLong(), BannerData(getString(R.string.explore_newsletter)))
        view.findViewById<ComposeView>(R.id.newsletterBanner).apply {
            setContent { banner.invoke(currentComposer, 0) }
            setOnClickListener { viewModel.viewModelScope.launch { viewModel.loadWithLoadingIndicator() } }
            // The banner stays visible while the profile is null or its newsletter answer is false
            // or null; only an explicit true hides it.
            viewModel.profile.observe(viewLifecycleOwner) { isVisible = it?.isNewsletterAnswered != true }
        }

        val shortcutList = view.findViewById<LinearLayout>(R.id.shortcutList)
        viewModel.shortcuts.observe(viewLifecycleOwner) { shortcuts ->
            shortcutList.removeAllViews()
            shortcuts.forEach { shortcut ->
                val row = ItemEventButtonBinding(layoutInflater.inflate(R.layout.item_event_button, shortcutList, false) as EventButton)
                // Uses the shortcut's name when it has no button text.
                row.button.text = shortcut.btnText ?: shortcut.name
                // The third argument opens btnUrl with ACTION_VIEW and does nothing when the
                // shortcut has no URL. The second argument returns its input unchanged.
                EventButtonBinder(row, { it }, { shortcut.btnUrl?.let { startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(it))) } })
                // Inflated with attachToRoot false and added here, so each shortcut is added
                // exactly once.
                shortcutList.addView(row.root)
            }
        }
        val eventList = view.findViewById<LinearLayout>(R.id.eventList)
        viewModel.events.observe(viewLifecycleOwner) { events ->
            eventList.removeAllViews()
            events.forEach { event ->
                val row = ItemHolder(ItemViewBinding(TextView(requireContext()).apply { text = event.name; setPadding(0, 16, 0, 16) }),
                    { navigateTo("eventDetailFragment", bundleOf("event_id" to event.id)) })
                // Clicks pass the event to the holder's navigator. The lambda given to ItemHolder
                // above opens eventDetailFragment with the event's id as event_id.
                row.binding.root.setOnClickListener { row.navigator.invoke(event) }
                eventList.addView(row.binding.root)
            }
        }
        val contactList = view.findViewById<LinearLayout>(R.id.contactList)
        viewModel.contacts.observe(viewLifecycleOwner) { contacts ->
            contactList.removeAllViews()
            contacts.forEach { contact ->
                contactList.addView(TextView(requireContext()).apply {
                    // Null fields are skipped. For example, a contact with only a phone number and
                    // a website shows two lines.
                    text = listOfNotNull(contact.description, contact.address, contact.phoneNumber, contact.emailAddress, contact.website).joinToString("\n")
                    setPadding(0, 16, 0, 16)
                })
            }
        }
    }

    /** Navigates to the destination or action of that name, if the graph has it. */
    private fun navigateTo(name: String, args: Bundle? = null) {
        // getIdentifier returns 0 when the app package has no id of that name, and then nothing
        // happens. An unknown header action is therefore ignored.
        val id = resources.getIdentifier(name, "id", requireContext().packageName)
        if (id != 0) findNavController().navigate(id, args)
    }
}
