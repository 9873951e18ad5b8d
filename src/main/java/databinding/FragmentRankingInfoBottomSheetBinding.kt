/*
 * Resolves every view of the ranking info sheet when constructed, from a root that must already be
 * inflated. Two rows are wrapped in Item, and the remaining icons and views are found directly
 * under the root.
 */
package databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.mylaps.eventapp.quadcitiesmarathon.R

/** View binding of fragment_ranking_info_bottom_sheet. */
class FragmentRankingInfoBottomSheetBinding(private val root: View) : ViewBinding {
    @JvmField val contentLayout: ViewGroup = root.findViewById(R.id.contentLayout)
    @JvmField val firstItem = Item(root.findViewById(R.id.firstItem))
    @JvmField val secondItem = Item(root.findViewById(R.id.secondItem))
    @JvmField val highlightView: View = root.findViewById(R.id.highlightView)
    @JvmField val firstIcon: ImageView = root.findViewById(R.id.firstIcon)
    @JvmField val secondIcon: ImageView = root.findViewById(R.id.secondIcon)
    @JvmField val thirdIcon: ImageView = root.findViewById(R.id.thirdIcon)
    @JvmField val accentView: View = root.findViewById(R.id.accentView)
    @JvmField val actionButton: TextView = root.findViewById(R.id.actionButton)

    override fun getRoot() = root

    /** An info row: its icon. */
    class Item(view: View) {
        /**
         * The lookup is scoped to this row's view, so both rows can use the same inner icon id and
         * each Item gets its own icon.
         */
        @JvmField val icon: ImageView = view.findViewById(R.id.icon)
    }
}
