// Stand-ins for merged compiler lambdas of the replay screens: a back callback and (16) the replay list's adapter.
package activity

import androidx.activity.OnBackPressedCallback
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayFragment

class BackCallback(private val onBack: () -> Unit, enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() = onBack()
}

class CallbackProvider(kind: Int, private val fragment: RaceReplayFragment) : () -> Any {
    override fun invoke(): Any = adapters.ParticipantAdapter(fragment)
}
