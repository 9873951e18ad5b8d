// The full-screen replay's pager selects and follows the participant shown.
package pager

import androidx.viewpager2.widget.ViewPager2
import fullscreenreplay.pages
import nu.veldezo.event_core.feature.plus.compare.replay.fullscreen.RaceReplayFullScreenFragment

class PageChangeHandler(kind: Int, private val fragment: RaceReplayFullScreenFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // A position with no participant in the current list is ignored.
        val participant = fragment.pages.currentList.getOrNull(position) ?: return
        // Selecting only when the id differs leaves an already selected participant untouched.
        if (fragment.getViewModel().selection.value?.id != participant.id) fragment.getViewModel().select(participant)
    }
}
