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
        val o = getItem(position)
        val v = holder.itemView
        v.findViewById<TextView>(R.id.title)?.text = o.title
        when (o.type) {
            FilterType.TEXT_PICKER -> {
                val options = o.options.orEmpty()
                v.findViewById<TextView>(R.id.value).text = options.firstOrNull { it.key == o.value }?.label ?: o.placeholder
                val group = v.findViewById<RadioGroup>(R.id.options)
                group.setOnCheckedChangeListener(null)
                group.removeAllViews()
                options.forEachIndexed { i, t -> group.addView(RadioButton(v.context).apply { id = i + 1; text = t.label; isChecked = t.key == o.value }) }
                group.setOnCheckedChangeListener { _, id -> onChange(o.key, options[id - 1].key) }
            }
            FilterType.RANGE_SLIDER -> with(v.findViewById<RangeSlider>(R.id.slider)) {
                clearOnChangeListeners()
                valueFrom = o.min!!.toFloat()
                valueTo = o.max!!.toFloat()
                values = listOf(((o.value as Number?) ?: o.min).toFloat(), ((o.valueTo as Number?) ?: o.max).toFloat())
                addOnChangeListener { s, _, _ -> onChange(o.key + "_min", s.values[0].toInt()); onChange(o.key + "_max", s.values[1].toInt()) }
            }
            FilterType.TOGGLE -> with(v as MaterialSwitch) {
                setOnCheckedChangeListener(null)
                text = o.title
                isChecked = o.value == true
                setOnCheckedChangeListener { _, checked -> onChange(o.key, if (checked) true else null) }
            }
        }
    }
}
