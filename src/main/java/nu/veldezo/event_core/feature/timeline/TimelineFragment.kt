package nu.veldezo.event_core.feature.timeline

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.quadcitiesmarathon.R
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.TextRowsAdapter
import timeline.launchTimelineCollector

/** Start screen of an event: its welcome, updates, standings and shortcuts. */
class TimelineFragment : Hilt_TimelineFragment() {
    val viewModel: TimelineViewModel by viewModels()
    private var rows: TextRowsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { launchTimelineCollector(this@TimelineFragment) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rows = TextRowsAdapter().also { adapter ->
            view.findViewById<RecyclerView>(R.id.recycler).apply {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
            }
        }
    }

    override fun onDestroyView() {
        rows = null
        super.onDestroyView()
    }

    fun handleTimelineState(state: TimelineState.Content) {
        val header = state.timeline?.header as? Map<*, *>
        val updates = state.timeline?.updates.orEmpty().map { (it as Map<*, *>)["title"].toString() }
        rows?.submitList(
            listOfNotNull(header?.get("title")?.toString() ?: state.event?.name, header?.get("text")?.toString()) +
                section(R.string.timeline_updates, updates) +
                section(R.string.timeline_standings, state.standings.map {
                    getString(R.string.timeline_standing, it.currentPosition, it.firstName, it.lastName)
                }) +
                section(R.string.timeline_shortcuts, state.shortcuts.map { it.name }),
        )
    }

    private fun section(title: Int, lines: List<String>) = if (lines.isEmpty()) emptyList() else listOf(getString(title)) + lines
}
