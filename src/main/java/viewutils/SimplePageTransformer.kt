// Pages beside the current one fade out.
package viewutils

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class SimplePageTransformer(kind: Int) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.alpha = 1 - abs(position).coerceAtMost(1f) / 2
    }
}
