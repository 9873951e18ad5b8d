/*
 * Looks up the ranking filter sheet's close, clear and confirm buttons, its loading indicator and
 * its list from the given root. All lookups run during construction, in declaration order.
 * @JvmField exposes them to Java as plain fields, and getRoot returns the same view.
 */
package databinding

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.mylaps.eventapp.quadcitiesmarathon.R

/** View binding of fragment_ranking_filter. */
class FragmentRankingFilterBinding(private val root: View) : ViewBinding {
    @JvmField val closeButton: View = root.findViewById(R.id.closeButton)
    @JvmField val clearButton: View = root.findViewById(R.id.clearButton)
    @JvmField val confirmButton: View = root.findViewById(R.id.confirmButton)
    @JvmField val loadingIndicator: ProgressBar = root.findViewById(R.id.loadingIndicator)
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)

    override fun getRoot() = root
}
