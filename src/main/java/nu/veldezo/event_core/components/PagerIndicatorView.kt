package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager2.widget.ViewPager2
import com.rd.PageIndicatorView

/** Page dots that follow a ViewPager2: one per page, the current one selected. */
class PagerIndicatorView(context: Context, attrs: AttributeSet?) : PageIndicatorView(context, attrs) {
    fun attach(pager: ViewPager2) = pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            count = pager.adapter?.itemCount ?: 0
            selection = position
        }
    })
}
