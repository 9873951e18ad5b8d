/*
 * Shows the sheet's start line. Each name update is combined with the parent view model's current
 * participant into one formatted sentence.
 */
package nu.veldezo.event_core.feature.participant_detail.before

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.mylaps.eventapp.quadcitiesmarathon.R
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
import util.Extensions

/** Detail sheet before the race: who starts when. */
class ParticipantDetailBeforeFragment : Fragment(R.layout.fragment_participant_detail_before) {
    private val viewModel: ParticipantDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.name.observe(viewLifecycleOwner) { name ->
            val participant = viewModel.participant.value ?: return@observe
            view.findViewById<TextView>(R.id.startInfo).text =
                getString(R.string.participant_detail_starts, name, Extensions.formatTime(participant.start))
        }
    }
}
