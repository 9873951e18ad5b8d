// The full-screen replay's controls sheet moves the map and records its state.
package sheets

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import fullscreenreplay.sheetState
import nu.veldezo.event_core.feature.plus.compare.replay.fullscreen.RaceReplayFullScreenFragment

class SheetCallback(kind: Int, private val fragment: RaceReplayFullScreenFragment) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(sheet: View, newState: Int) {
        // Every state change the sheet reports is written to the fragment's sheetState.
        fragment.sheetState.value = newState
    }

    /**
     * The callback ignores slideOffset and passes pixel values instead: the parent's height and
     * the sheet's top, for example 2000 and 1500.0.
     */
    override fun onSlide(sheet: View, slideOffset: Float) =
        RaceReplayFullScreenFragment.applyBottomSheetOffset(fragment, (sheet.parent as View).height, sheet.top.toFloat())
}
