/*
 * Shows an event's start screen as text rows: a header, then updates, standings and shortcuts
 * sections. Collection of the view model's state starts in onCreate through
 * launchTimelineCollector. handleTimelineState turns a state snapshot into rows. rows exists only
 * while the view does, so a snapshot that arrives without a view is dropped. The loading flag
 * drives the pull-to-refresh spinner, and a pull goes to UiEventDispatcher case 5.
 */
package nu.veldezo.event_core.feature.timeline

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mylaps.eventapp.quadcitiesmarathon.R
import followers.UiEventDispatcher
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.TextRowsAdapter
import kotlin.jvm.internal.PropertyReference1Impl
import timeline.launchTimelineCollector

/** Start screen of an event: its welcome, updates, standings and shortcuts. */
class TimelineFragment : Hilt_TimelineFragment() {
    /**
     * With no factory here, the default factory from Hilt_TimelineFragment applies, which is
     * FeatureViewModelFactory over the fragment component.
     */
    val viewModel: TimelineViewModel by viewModels()
    /**
     * Null outside the view's life, so the safe call at submitList skips updates then.
     */
    private var rows: TextRowsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the fragment's scope, not the view's, so collection continues across view
        // recreation until the fragment is destroyed.
        lifecycleScope.launch { launchTimelineCollector(this@TimelineFragment) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh adapter per view, attached to that view's list.
        rows = TextRowsAdapter().also { adapter ->
            view.findViewById<RecyclerView>(R.id.recycler).apply {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
            }
        }
        val swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // Any index without an onRefresh case of its own reloads the timeline.
        swipeRefresh.setOnRefreshListener(UiEventDispatcher(5, this))
        // A null loading value counts as not refreshing.
        viewModel.loading.observe(viewLifecycleOwner) { swipeRefresh.isRefreshing = it == true }
    }

    override fun onDestroyView() {
        // Dropped before super so later snapshots no longer feed the destroyed view's adapter.
        rows = null
        super.onDestroyView()
    }

    fun handleTimelineState(state: TimelineState.Content) {
        // header is read only if it is a Map; otherwise no header lines come from it. Every update
        // must be a Map, or the cast throws.
        val header = state.timeline?.header as? Map<*, *>
        val updates = state.timeline?.updates.orEmpty().map { (it as Map<*, *>)["title"].toString() }
        // With no header, event "City Run", two updates, no standings and one shortcut, the rows
        // are "City Run", the updates title, both titles, the shortcuts title, then the shortcut.
        rows?.submitList(
            listOfNotNull(header?.get("title")?.toString() ?: state.event?.name, header?.get("text")?.toString()) +
                section(R.string.timeline_updates, updates) +
                section(R.string.timeline_standings, state.standings.map {
                    // Each standing is formatted with position, first name and last name by the
                    // string resource.
                    getString(R.string.timeline_standing, it.currentPosition, it.firstName, it.lastName)
                }) +
                section(R.string.timeline_shortcuts, state.shortcuts.map { it.name }),
        )
    }

    /**
     * An empty section is left out entirely, its title too.
     */
    private fun section(title: Int, lines: List<String>) = if (lines.isEmpty()) emptyList() else listOf(getString(title)) + lines

    companion object {
        @JvmField
        val properties = arrayOf(PropertyReference1Impl(TimelineFragment::class.java, "viewModel", "getViewModel()Lnu/veldezo/event_core/feature/timeline/TimelineViewModel;", 0))
    }
}
