package util

import android.view.View
import nu.veldezo.event_core.global.Feature

object FeatureViews {
    /** Shows [view] and runs [block] on it when all [features] are on; otherwise hides it (gone, or invisible when [gone] is false). */
    @JvmStatic
    fun <V : View> applyForFeature(view: V, features: Array<Feature>, gone: Boolean, block: (V) -> Any?) {
        if (features.all { it.isEnabled }) {
            view.visibility = View.VISIBLE
            block(view)
        } else {
            view.visibility = if (gone) View.GONE else View.INVISIBLE
        }
    }
}
