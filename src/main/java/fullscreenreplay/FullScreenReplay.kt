// The full-screen race replay's pieces: binding factory, lazies, factory producer, observers and controls.
package fullscreenreplay

import adapters.ParticipantPagerAdapter
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import com.google.android.material.bottomsheet.BottomSheetBehavior
import factories.ViewModelFactories
import nu.veldezo.event_core.feature.plus.compare.replay.ReplayPosition
import nu.veldezo.event_core.feature.plus.compare.replay.fullscreen.RaceReplayFullScreenFragment
import nu.veldezo.event_core.feature.plus.compare.replay.fullscreen.RaceReplayFullScreenViewModel
import racereplay.RaceReplayMap
import racereplay.colours
import racereplay.control
import racereplay.show
import viewbinding.FragmentRaceReplayFullScreenBinding

/**
 * Turns the fragment's already inflated root view into its binding; being an object, it is one
 * shared instance with no state.
 */
object FullScreenBindingInflater : (View) -> FragmentRaceReplayFullScreenBinding {
    override fun invoke(view: View) = FragmentRaceReplayFullScreenBinding.bind(view)
}

/** (0) the map controller, (1) the participant pager's adapter. */
class FullScreenLazyInit(private val fragment: RaceReplayFullScreenFragment, private val kind: Int) : () -> Any {
    /**
     * Kind 0 builds the map controller for the fragment, and any other kind, not only 1, gives a
     * participant pager adapter. Each invoke builds a new instance.
     */
    override fun invoke(): Any = if (kind == 0) RaceReplayMap(fragment) else ParticipantPagerAdapter()
}

/** The factory of [owner]: Hilt's around a back-stack entry's own, else the owner's, else the fragment's. */
class ScopedFactoryProducer(private val fragment: Fragment, private val owner: Lazy<*>, kind: Int) : () -> ViewModelProvider.Factory {
    /**
     * owner.value is read on every invoke, so the lazy owner is created at the first factory
     * request. The NavBackStackEntry branch must come first: a back-stack entry also has a default
     * factory and would otherwise match the second branch unwrapped.
     */
    override fun invoke(): ViewModelProvider.Factory = when (val ownerValue = owner.value) {
        is NavBackStackEntry -> ViewModelFactories.forFragment(fragment, ownerValue.defaultViewModelProviderFactory)
        is HasDefaultViewModelProviderFactory -> ownerValue.defaultViewModelProviderFactory
        else -> fragment.defaultViewModelProviderFactory
    }
}

/**
 * Reading this forces the lazy view model and casts it on every read, so it throws if the lazy
 * holds another type.
 */
internal val RaceReplayFullScreenFragment.sheetState get() = (fullScreenViewModel.value as RaceReplayFullScreenViewModel).mutableReplayState

internal val RaceReplayFullScreenFragment.pages get() = pagerAdapter.value as ParticipantPagerAdapter

/** (0) back; observers of (1) the sheet state, (2) positions, (3) elapsed, (4) duration, (5) selection, (6) playing, (7) speed; (8) map ready. */
class FullScreenAction(private val fragment: RaceReplayFullScreenFragment, private val kind: Int) : () -> Unit, (Any?) -> Unit {
    /**
     * The no-argument form serves kind 0 whatever kind holds, and always restarts playback.
     */
    override fun invoke() = fragment.restartPlayback()

    override fun invoke(value: Any?) {
        // Every observer kind reads the binding here, including kinds that never touch the pager.
        val pager = fragment.getBinding().participantPager
        // Case 1 applies only states above STATE_SETTLING, e.g. 3 expanded or 5 hidden, and only
        // when the sheet is not already in it. The else branch maps kinds to show slots: 3 to 2, 4
        // to 3, 6 to 4, and 7 or any other kind to 5.
        when (kind) {
            // Dragging (1) and settling (2) are states the sheet passes through on its own.
            1 -> (value as Int).takeIf { it > BottomSheetBehavior.STATE_SETTLING && it != fragment.bottomSheetBehavior.state }?.let { fragment.bottomSheetBehavior.state = it }
            // Positions (2) refill the pager with each position's participant before the redraw.
            // Map ready (8) only redraws, with the view model and the colours taken from the
            // compare view model.
            2, 8 -> {
                @Suppress("UNCHECKED_CAST")
                if (kind == 2) fragment.pages.submitList((value as List<ReplayPosition>).map { it.participant })
                (fragment.mapController.value as RaceReplayMap).draw(fragment.getViewModel(), colours(fragment.compareSharedViewModel))
            }
            // indexOfFirst gives -1 when no page's id matches, and the pager then stays where it
            // is. It also stays when it is already on that page.
            5 -> fragment.pages.currentList.indexOfFirst { it.id == fragment.getViewModel().selection.value?.id }
                .takeIf { it >= 0 && it != pager.currentItem }?.let { pager.currentItem = it }
            else -> fragment.getBinding().bottomSheet.content.show(when (kind) { 3 -> 2; 4 -> 3; 6 -> 4; else -> 5 }, value)
        }
    }
}

/** (0) back, (1) shows or hides the controls sheet, (2) play/pause, (3) slower, (4) faster. */
class FullScreenClickListener(private val fragment: RaceReplayFullScreenFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Kinds 2 to 4, and any other kind, go to control unchanged.
        when (kind) {
            0 -> fragment.restartPlayback()
            // Toggles through the view model's state, not the sheet; FullScreenAction kind 1
            // applies such a state to the sheet. Any state but hidden, collapsed included, leads
            // to hidden.
            1 -> fragment.sheetState.value = if (fragment.sheetState.value == BottomSheetBehavior.STATE_HIDDEN) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HIDDEN
            else -> fragment.getViewModel().control(kind)
        }
    }
}
