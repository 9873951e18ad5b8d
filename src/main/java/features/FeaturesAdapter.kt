package features

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.global.Feature
import options.FeatureOptionHolder

/** A feature of the current event and whether it is on. */
data class FeatureOption(val feature: Feature, val enabled: Boolean)

/** The developer features list; [onSelect] gets the position and feature of a tapped row. */
class FeaturesAdapter(private val onSelect: (Int, Feature) -> Unit) : RecyclerView.Adapter<FeatureOptionHolder>() {
    @JvmField
    val items = ArrayList<Any?>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FeatureOptionHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_checked, parent, false), onSelect)

    override fun onBindViewHolder(holder: FeatureOptionHolder, position: Int) = holder.bind(items[position] as FeatureOption)
}
