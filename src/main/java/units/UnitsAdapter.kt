package units

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import options.UnitOptionHolder

/** One unit setting: its [title] and chosen [value] (a UnitTemperature, UnitDistance or UnitSpeed). */
data class UnitOption(val title: Int, @JvmField val value: Enum<*>, val valueName: Int)

/** The units list; [onSelect] gets the position and current value of a tapped row. */
class UnitsAdapter(private val onSelect: (Int, Any) -> Unit) : RecyclerView.Adapter<UnitOptionHolder>() {
    @JvmField
    val items = ArrayList<Any?>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        UnitOptionHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false), onSelect)

    override fun onBindViewHolder(holder: UnitOptionHolder, position: Int) = holder.bind(items[position] as UnitOption)
}
