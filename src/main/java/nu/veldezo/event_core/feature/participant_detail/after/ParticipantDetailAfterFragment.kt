/*
 * Shows the race result in the sheet. Each live progress update fills the result text and passes
 * the progress participant to ActionDispatcher for the result row.
 */
package nu.veldezo.event_core.feature.participant_detail.after

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.mylaps.eventapp.quadcitiesmarathon.R
import app.ui.feature.ActionDispatcher
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
import util.Extensions

/** Detail sheet after the race: the race time, or the result (did not finish, disqualified). */
class ParticipantDetailAfterFragment : Fragment(R.layout.fragment_participant_detail_after) {
    /**
     * The parent sheet owns the view model, so this child reads the same polled progress and does
     * not load its own.
     */
    private val viewModel: ParticipantDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.liveProgress.observe(viewLifecycleOwner) { progress ->
            progress ?: return@observe
            // A formatted race time wins. The status text shows only when raceTime() is null.
            view.findViewById<TextView>(R.id.result).text = progress.raceTime()?.let(Extensions::formatDuration) ?: progress.statusText(requireContext(), null)
            ActionDispatcher(this, 2, progress.participant).invoke(view.findViewById<RelativeLayout>(R.id.resultRow))
        }
    }
}
