package mellarel

import androidx.lifecycle.LifecycleOwner
import databinding.ItemMultisportStatsBinding
import kotlinx.coroutines.Job
import p5.z1_2
import viewbinding.ItemMultisportStatsTransitionBinding

/** A leg row; [job] refreshes its running duration. */
class MellaRelStatsViewHolder(val binding: ItemMultisportStatsBinding, val lifecycleOwner: LifecycleOwner) : z1_2(binding.root) {
    var job: Job? = null
}

/** A change-over row; [job] refreshes its running duration. */
class MellaRelStatsTransitionViewHolder(val binding: ItemMultisportStatsTransitionBinding, val lifecycleOwner: LifecycleOwner) : z1_2(binding.root) {
    var job: Job? = null
}
