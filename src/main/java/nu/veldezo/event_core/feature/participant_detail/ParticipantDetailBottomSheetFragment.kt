package nu.veldezo.event_core.feature.participant_detail

import actions.ParticipantViewAction
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import nu.veldezo.event_core.databinding.FragmentParticipantDetailBottomSheetBinding
import nu.veldezo.event_core.global.Feature
import participantdetail.ParticipantDetailBottomSheetFragmentArgs
import participantdetail.ParticipantDetailObserver

/**
 * A participant's detail sheet: header (initials or avatar, name, details), live status row, progress, and a child
 * screen for the race state (before, during, after). A locked participant opens the pin-code screen instead.
 */
class ParticipantDetailBottomSheetFragment : Hilt_ParticipantDetailBottomSheetFragment() {
    @JvmField
    val `navController$delegate`: Lazy<NavController> = lazy { findNavController() }

    val viewModel: ParticipantDetailViewModel by viewModels()

    private var binding: FragmentParticipantDetailBottomSheetBinding? = null
    private var paused = false

    fun getBinding(): FragmentParticipantDetailBottomSheetBinding = binding!!

    fun getArgs(): ParticipantDetailBottomSheetFragmentArgs = ParticipantDetailBottomSheetFragmentArgs.fromBundle(requireArguments())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentParticipantDetailBottomSheetBinding.bind(view)
        viewModel.participant.observe(viewLifecycleOwner, ParticipantDetailObserver(this, 0))
        viewModel.liveProgress.observe(viewLifecycleOwner, ParticipantDetailObserver(this, 1))
        viewModel.liveProgress.observe(viewLifecycleOwner) { progress ->
            progress?.let { Feature.LIVE_TRACKING.applyIfEnabled(ParticipantViewAction(this, 1, it.participant)) }
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    /** Back from another screen (or the background): fetch the participant again. */
    override fun onResume() {
        super.onResume()
        if (paused) viewModel.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
