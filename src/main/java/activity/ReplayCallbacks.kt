package activity

import androidx.activity.OnBackPressedCallback
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayFragment

/** A back callback that runs [onBack]. */
class BackCallback(private val onBack: () -> Unit, enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() = onBack()
}

/** The inline replay's list adapter, made on first use (kind 16). */
class ReplayAdapterProvider(kind: Int, private val fragment: RaceReplayFragment) : () -> Any {
    override fun invoke(): Any = adapters.ParticipantAdapter(fragment)
}
