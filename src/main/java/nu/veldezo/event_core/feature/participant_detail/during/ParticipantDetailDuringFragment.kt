/*
 * Fills the sheet's finish line from the parent's countdown, one text per emitted value.
 */
package nu.veldezo.event_core.feature.participant_detail.during

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.mylaps.eventapp.quadcitiesmarathon.R
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
import util.Extensions

/** Detail sheet during the race: the countdown to the expected finish. */
class ParticipantDetailDuringFragment : Fragment(R.layout.fragment_participant_detail_during) {
    /**
     * Owned by the parent sheet, so this child shares the parent's countdown and does not start
     * one of its own.
     */
    private val viewModel: ParticipantDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null duration, such as no expected finish, shows the fallback string instead of a
        // formatted time.
        viewModel.timeToFinish.observe(viewLifecycleOwner) { left ->
            view.findViewById<TextView>(R.id.finishInfo).text = left?.let { getString(R.string.participant_detail_expected_finish, Extensions.formatDuration(it)) }
                ?: getString(R.string.participant_detail_no_expected_finish)
        }
    }
}
