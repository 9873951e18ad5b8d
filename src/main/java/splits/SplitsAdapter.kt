/*
 * Shows split times as a RecyclerView list of mixed item types. submitSplits flattens per-sport
 * splits into one list, and getItemViewType maps each item class to a view type.
 * onCreateViewHolder and onBindViewHolder then turn those types into rows. With one sport only its
 * splits appear; with several, each sport gets a transition header and a separator before its
 * splits.
 */
package splits

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.math.roundToInt
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.quadcitiesmarathon.R
import common.DiffCallback
import databinding.ItemSportTransitionBinding
import databinding.ItemSplitBinding
import databinding.ItemSplitHeaderBinding
import formatting.format
import items.SplitSeparator
import nu.veldezo.event_core.data.model.Split
import nu.veldezo.event_core.data.model.SportSplits
import nu.veldezo.event_core.data.model.SportTransitionHeader

class SplitsAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun getItemViewType(position: Int): Int {
        // View types 0, 1 and 2 must match the branches in onCreateViewHolder, and any other item
        // class throws.
        return when (getItem(position)) {
            is SplitSeparator -> 0
            is Split -> 1
            is SportTransitionHeader -> 2
            else -> error("No view type implemented.")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // HeaderViewHolder, used for separator rows, has no branch here, so separators are never
        // bound.
        when (holder) {
            is SplitViewHolder -> {
                val split = item as Split

                holder.binding.apply {
                    splitName.text = split.name
                    pace.text = split.pace()
                    // A zero duration is shown as "-" instead of a formatted time.
                    splitDuration.text =
                        if (!split.duration.isZero) split.duration.format(false, true) else "-"
                    progressBar.progress = split.progress.roundToInt()
                }
            }

            is TransitionViewHolder -> {
                val header = item as SportTransitionHeader

                holder.binding.apply {
                    icon.setImageResource(header.sport.iconRes)

                    val duration = header.duration

                    // Both views are set on every bind so that a recycled row does not keep an
                    // earlier header's time.
                    line.isVisible = duration != null
                    time.isVisible = duration != null

                    if (duration != null) {
                        time.text = holder.itemView.context.getString(
                            R.string.mellarel_splits_transition,
                            duration.format(false, false),
                        )
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> HeaderViewHolder(
                ItemSplitHeaderBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_split_header, parent, false)
                ).root
            )

            1 -> SplitViewHolder(
                ItemSplitBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_split, parent, false)
                )
            )

            2 -> TransitionViewHolder(
                ItemSportTransitionBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_sport_transition, parent, false)
                )
            )

            else -> error("No viewholder implemented for this view type.")
        }
    }

    fun submitSplits(sportSplits: List<SportSplits>, onCommit: Runnable?) {
        val list = buildList<Any> {
            // Single sport
            if (sportSplits.size == 1) {
                // Exactly one sport adds its splits with no header or separator. An empty
                // sportSplits takes the other branch and yields an empty list.
                addAll(sportSplits.firstOrNull()?.splits ?: emptyList())
            } else {
                // Multi sport
                for (sportSplit in sportSplits) {
                    // Each sport adds a header, a separator, then its splits. Two sports with 2
                    // and 3 splits give (1+1+2)+(1+1+3) = 9 items.
                    add(
                        SportTransitionHeader(
                            sport = sportSplit.sport,
                            duration = sportSplit.transition,
                        )
                    )
                    add(SplitSeparator)
                    addAll(sportSplit.splits)
                }
            }
        }

        submitList(list, onCommit)
    }

    companion object {
        /**
         * Both checks use equals, so an item whose content changed counts as a removal plus an
         * insertion, not an update in place.
         */
        private val DIFF_CALLBACK = DiffCallback<Any>(
            areItemsTheSame = { a, b -> a == b },
            areContentsTheSame = { a, b -> a == b }
        )
    }
}
