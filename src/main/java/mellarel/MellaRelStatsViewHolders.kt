package mellarel

import androidx.lifecycle.LifecycleOwner
import databinding.ItemMultisportStatsBinding
import kotlinx.coroutines.Job
import androidx.recyclerview.widget.RecyclerView
import viewbinding.ItemMultisportStatsTransitionBinding

/** A leg row; [job] refreshes its running duration. */
class MellaRelStatsViewHolder(val binding: ItemMultisportStatsBinding, val lifecycleOwner: LifecycleOwner) : RecyclerView.ViewHolder(binding.root) {
    var job: Job? = null
}

/** A change-over row; [job] refreshes its running duration. */
class MellaRelStatsTransitionViewHolder(val binding: ItemMultisportStatsTransitionBinding, val lifecycleOwner: LifecycleOwner) : RecyclerView.ViewHolder(binding.root) {
    var job: Job? = null
}
