/*
 * Shows the ranking filter options as rows whose layout follows each option's type, and reports
 * each user change to onChange as a key and value. The view type is the FilterType ordinal, which
 * indexes the layout array, so the enum order must stay picker, slider, toggle. Each bind first
 * clears a row's listeners, so restoring a recycled row's state reports no change.
 */
package rankingfilter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.slider.RangeSlider
import com.mylaps.eventapp.quadcitiesmarathon.R
import nu.veldezo.event_core.data.model.FilterOption
import nu.veldezo.event_core.data.model.FilterType

/** The filter rows: a picker (one option of a list), a range slider (key_min, key_max) or a toggle; changes go to [onChange]. */
class FilterOptionAdapter(private val onChange: (String, Any?) -> Unit, diff: DiffUtil.ItemCallback<FilterOption>) :
    ListAdapter<FilterOption, RecyclerView.ViewHolder>(diff) {
    override fun getItemViewType(position: Int) = getItem(position).type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(intArrayOf(R.layout.item_filter_picker, R.layout.item_filter_slider, R.layout.item_filter_toggle)[viewType], parent, false),
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val option = getItem(position)
        val row = holder.itemView
        row.findViewById<TextView>(R.id.title)?.text = option.title
        when (option.type) {
            FilterType.TEXT_PICKER -> {
                val options = option.options.orEmpty()
                // Shows the label of the choice whose key equals the current value, otherwise the
                // placeholder.
                row.findViewById<TextView>(R.id.value).text = options.firstOrNull { it.key == option.value }?.label ?: option.placeholder
                val group = row.findViewById<RadioGroup>(R.id.options)
                group.setOnCheckedChangeListener(null)
                group.removeAllViews()
                // Button ids are index + 1, and the listener subtracts 1 again; the third choice
                // gets id 3 and maps back to options[2].
                options.forEachIndexed { i, choice -> group.addView(RadioButton(row.context).apply { id = i + 1; text = choice.label; isChecked = choice.key == option.value }) }
                group.setOnCheckedChangeListener { _, id -> onChange(option.key, options[id - 1].key) }
            }
            FilterType.RANGE_SLIDER -> with(row.findViewById<RangeSlider>(R.id.slider)) {
                clearOnChangeListeners()
                valueFrom = option.min!!.toFloat()
                valueTo = option.max!!.toFloat()
                // A missing lower or upper value puts that thumb at the option's min or max.
                values = listOf(((option.value as Number?) ?: option.min).toFloat(), ((option.valueTo as Number?) ?: option.max).toFloat())
                // Each move reports both ends as whole numbers; for key age, thumbs at 20.0 and
                // 39.6 send age_min 20 and age_max 39.
                addOnChangeListener { s, _, _ -> onChange(option.key + "_min", s.values[0].toInt()); onChange(option.key + "_max", s.values[1].toInt()) }
            }
            // In the toggle layout the row's root view is the switch itself.
            FilterType.TOGGLE -> with(row as MaterialSwitch) {
                setOnCheckedChangeListener(null)
                text = option.title
                isChecked = option.value == true
                // Off reports null, not false, so only a switched-on toggle carries a value.
                setOnCheckedChangeListener { _, checked -> onChange(option.key, if (checked) true else null) }
            }
        }
    }
}
