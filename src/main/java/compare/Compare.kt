// The compare screen's pieces: its nav args, binding factory, click and map callbacks and the view model's load jobs.
package compare

import android.os.Bundle
import android.view.View
import androidx.navigation.NavArgs
import androidx.navigation.fragment.NavHostFragment
import com.mylaps.eventapp.quadcitiesmarathon.R
import databinding.FragmentCompareBinding
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.plus.compare.CompareFragment
import nu.veldezo.event_core.feature.plus.compare.CompareViewModel
import kotlin.coroutines.Continuation

class CompareArgs(val participantId: Long, val raceId: Long) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = CompareArgs(bundle.getLong("participantId"), bundle.getLong("raceId"))
    }
}

object BindingFactory {
    @JvmField
    val FACTORY: (View) -> FragmentCompareBinding = FragmentCompareBinding::bind
}

/** (0) leaves the compare screen; (1) opens the race replay with the same participant and race. */
class CompareClickListener(private val fragment: CompareFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val nav = NavHostFragment.findNavController(fragment)
        if (kind == 0) nav.navigateUp() else nav.navigate(R.id.action_compare_to_raceReplay, fragment.requireArguments())
    }
}

/** (0) the participant: the replay opens once it is known; (1) the map is ready. */
class CompareMapCallback(private val fragment: CompareFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 0) fragment.getBinding().button.isEnabled = value is Participant
        // (1) the map is ready: the race's route is drawn on it and the replay card follows the race.
        else (fragment.viewModelDelegate.value as CompareViewModel).race.observe(fragment.viewLifecycleOwner, androidx.lifecycle.Observer<Any?> { race ->
            app.ui.feature.ActionDispatcher(fragment, 3, value).invoke(race)
        })
    }
}

/** Fetch the participant (into the cache, which feeds [CompareViewModel.participant]) and the event's races. */
class LoadParticipantJob(private val viewModel: CompareViewModel, private val id: Long, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.participantsRepository.getParticipantPassings(id)
    }
}

class LoadRaceJob(private val viewModel: CompareViewModel, private val id: Long, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.raceRepository.loadRaces()
    }
}

/** The profile comes from the cache, which the app keeps current: nothing to fetch. */
class ObserveProfileJob(private val viewModel: CompareViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Unit
}
