/*
 * Resolves all of the ranking list screen's controls and its two lists from an inflated root,
 * once, at construction. Properties are initialized in declaration order inside the constructor,
 * so the root must already contain every id. The overlay is kept wrapped in Overlay rather than as
 * a bare view.
 */
package databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.mylaps.eventapp.quadcitiesmarathon.R
import nu.veldezo.event_core.components.EventActionButton

/** View binding of fragment_ranking_list. */
class FragmentRankingListBinding(private val root: View) : ViewBinding {
    @JvmField val contentLayout: ViewGroup = root.findViewById(R.id.contentLayout)
    @JvmField val headerButton: TextView = root.findViewById(R.id.headerButton)
    @JvmField val headerIcon: ImageView = root.findViewById(R.id.headerIcon)
    @JvmField val startActionButton: EventActionButton = root.findViewById(R.id.startActionButton)
    @JvmField val endActionButton: EventActionButton = root.findViewById(R.id.endActionButton)
    @JvmField val selectorButton: TextView = root.findViewById(R.id.selectorButton)
    @JvmField val selectorIcon: ImageView = root.findViewById(R.id.selectorIcon)
    @JvmField val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipeRefresh)
    @JvmField val footerButton: TextView = root.findViewById(R.id.footerButton)
    /**
     * topList is a separate RecyclerView from rankingList, which sits inside listContainer.
     */
    @JvmField val topList: RecyclerView = root.findViewById(R.id.topList)
    @JvmField val listContainer: ViewGroup = root.findViewById(R.id.listContainer)
    @JvmField val rankingList: RecyclerView = root.findViewById(R.id.rankingList)
    /**
     * Overlay keeps only the overlay's own view and does no lookups inside it.
     */
    @JvmField val overlay = Overlay(root.findViewById(R.id.overlay))

    override fun getRoot() = root

    /** The empty-state overlay. */
    class Overlay(@JvmField val container: View)
}
