package detail

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.mylaps.eventapp.quadcitiesmarathon.R
import nu.veldezo.event_core.data.model.Participant

/** Row clicks of the participant detail screens; case 2 (result row after the race) opens the share-result screen. */
class DetailClickListener(private val fragment: Fragment, private val participant: Participant, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (type == 2) fragment.findNavController().navigate(R.id.action_global_shareResultFragment, bundleOf("participant_id" to participant.id))
    }
}
