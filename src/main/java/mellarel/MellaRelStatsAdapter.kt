/*
 * Shows a race's per-discipline stats rows in a RecyclerView, with a transition row between each
 * pair of neighbouring rows. submitItems stores the race state and builds the interleaved list,
 * which ListAdapter then diffs. onBindViewHolder writes each row's views. While the state is
 * DURING, it starts a coroutine per holder that rewrites the duration every second while the
 * lifecycle owner is at least resumed. Each holder keeps its job, and the adapter cancels it
 * before rebinding and in onViewRecycled, so an old loop never writes into a reused view.
 */
package mellarel

import android.view.LayoutInflater
import helpers.formatKilometres
import helpers.launchWhileAtLeast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemMultisportStatsBinding
import diff.ItemDiffCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.MellaRelStatsItem
import nu.veldezo.event_core.data.model.RaceState
import androidx.recyclerview.widget.ListAdapter
import android.view.ViewGroup
import stats.MultiSportStatsTransition
import viewbinding.ItemMultisportStatsTransitionBinding

class MellaRelStatsAdapter(
    /**
     * Lifecycle owner is needed to keep updating the duration texts while the race is running
     */
    val lifecycleOwner: LifecycleOwner
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Assigned only in submitItems and read when a row binds, so submitItems must run before any
     * row binds.
     */
    lateinit var raceState: RaceState

    /**
     * View type 0 marks stats items and 1 marks transitions; onCreateViewHolder must map these numbers back to the
     * same holders.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is MellaRelStatsItem -> 0
        is MultiSportStatsTransition -> 1
        else -> 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is MellaRelStatsViewHolder) {
            val statsItem = item as MellaRelStatsItem
            val state = raceState
            val binding = holder.binding
            binding.icon.setImageResource(statsItem.discipline.iconRes)
            binding.distance.text = statsItem.distance.formatKilometres(holder.itemView.context, true, 2)
            // Stops the loop from an earlier bind; otherwise a reused holder would run two loops,
            // and the older one would keep writing the previous item's duration.
            holder.job?.cancel()
            holder.job = null
            when (state) {
                RaceState.DURING -> holder.job =
                    holder.lifecycleOwner.launchWhileAtLeast(Lifecycle.State.RESUMED) {
                        // Refresh the running duration every second
                        while (isActive) {
                            // statsItem is captured by the loop, so this holder keeps showing this
                            // item's duration until the job is cancelled.
                            holder.binding.duration.text = statsItem.formattedDuration()
                            delay(1000L)
                        }
                    }
                else -> binding.duration.text = statsItem.formattedDuration()
            }
        } else if (holder is MellaRelStatsTransitionViewHolder) {
            val transition = item as MultiSportStatsTransition
            val state = raceState
            holder.job?.cancel()
            holder.job = null
            when (state) {
                RaceState.DURING -> holder.job = holder.lifecycleOwner.lifecycleScope.launch {
                    // Same refresh as for stats rows, but suspended whenever the owner drops below
                    // RESUMED and resumed when it returns.
                    holder.lifecycleOwner.lifecycle.whenStateAtLeast(Lifecycle.State.RESUMED) {
                        // Refresh the running duration every second
                        while (isActive) {
                            holder.binding.duration.text = transition.formattedDuration()
                            delay(1000L)
                        }
                    }
                }
                else -> holder.binding.duration.text = transition.formattedDuration()
            }
        }
    }

    /**
     * Mirrors getItemViewType: 0 builds a stats holder and any other type builds a transition
     * holder; both share the adapter's lifecycle owner.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> MellaRelStatsViewHolder(
            ItemMultisportStatsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            lifecycleOwner
        )
        else -> MellaRelStatsTransitionViewHolder(
            ItemMultisportStatsTransitionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            lifecycleOwner
        )
    }

    /**
     * A recycled holder must not keep updating a view that RecyclerView will rebind elsewhere.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is MellaRelStatsViewHolder -> {
                holder.job?.cancel()
                holder.job = null
            }
            is MellaRelStatsTransitionViewHolder -> {
                holder.job?.cancel()
                holder.job = null
            }
        }
    }

    /**
     * For items A, B, C the list becomes A, T(A.end, B.start), B, T(B.end, C.start), C; an empty
     * list stays empty and a single item has no transitions.
     */
    fun submitItems(items: List<MellaRelStatsItem>, raceState: RaceState, onComplete: Runnable?) {
        this.raceState = raceState

        // Interleave the items in the list with transition items
        val newItems = buildList<Any> {
            val iterator = items.iterator()
            if (iterator.hasNext()) {
                var previous = iterator.next().also { add(it) }
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (isEmpty()) {
                        // If there are no existing items, add the first item
                        add(previous)
                    }
                    // Spans the gap from the end of the earlier discipline to the start of the
                    // next.
                    add(MultiSportStatsTransition(previous.end, item.start))
                    add(item)
                    previous = item
                }
            }
        }

        // onComplete is handed to submitList, which runs it after the diffed list is committed.
        submitList(newItems, onComplete)
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback(12)
    }
}
