/*
 * Resolves the ranking search screen's back and filter controls, the search box and the
 * refreshable result list from the given root. This happens once, in declaration order, during
 * construction. getRoot hands back that root, and the fields, exposed to Java through @JvmField,
 * stay fixed for the binding's life.
 */
package databinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.mylaps.eventapp.quadcitiesmarathon.R

/** View binding of fragment_search_rankings. */
class FragmentSearchRankingsBinding(private val root: View) : ViewBinding {
    @JvmField val backButton: View = root.findViewById(R.id.backButton)
    @JvmField val searchBar: EditText = root.findViewById(R.id.searchBar)
    @JvmField val filterButton: View = root.findViewById(R.id.filterButton)
    @JvmField val filterIcon: ImageView = root.findViewById(R.id.filterIcon)
    @JvmField val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipeRefresh)
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)

    override fun getRoot() = root
}
