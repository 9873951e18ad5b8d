package f6

import androidx.viewpager2.widget.ViewPager2
import app.ui.callbacks.ActionDispatcher
import nu.veldezo.event_core.feature.selfie.SelfieFragment
import selfielist.SelfieIndicator

/** The team selfie pager (case 6): the page shown is announced as "n/total" and its dot highlighted. */
class PageChangeListener(@Suppress("UNUSED_PARAMETER") case: Int, private val fragment: SelfieFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.binding.selfiePager.run { contentDescription = "${position + 1}/${adapter?.itemCount}" }
        (fragment.binding.selfieIndicator.adapter as? SelfieIndicator)?.let { ActionDispatcher(2, it).handle(position) }
    }
}
