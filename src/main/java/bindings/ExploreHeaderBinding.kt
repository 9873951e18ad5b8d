package bindings

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of item_explore_header_image (variant 2: firstView image, secondView imageCard) and _map (3: mapCard, mapView). */
class ExploreHeaderBinding(
    private val rootView: ConstraintLayout, val button: View, val firstView: View, val secondView: View,
    val space: View, val subtitle: TextView, val title: View, val variant: Int,
) : ViewBinding {
    override fun getRoot() = rootView
}
