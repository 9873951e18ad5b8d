package nu.veldezo.event_core.feature.tracking

import adapters.ParticipantPagerAdapter
import androidx.fragment.app.Fragment

/** The live-tracking map's page; its participant pager is the only part written yet. */
class TrackingMapFragment : Fragment() {
    @JvmField
    val participantAdapter = ParticipantPagerAdapter()
}
