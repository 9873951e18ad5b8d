package options

import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.feature.ActionDispatcher
import features.FeatureOption
import nu.veldezo.event_core.global.Feature
import units.UnitOption

/** A developer feature row: checked when on; a tap goes through ActionDispatcher case 6 to [onSelect]. */
class FeatureOptionHolder(view: View, @JvmField val onSelect: (Int, Feature) -> Unit) : RecyclerView.ViewHolder(view) {
    fun bind(option: FeatureOption) {
        (itemView as CheckedTextView).apply {
            text = option.feature.name
            isChecked = option.enabled
        }
        val click = ActionDispatcher(this, 6, option.feature)
        itemView.setOnClickListener { click.invoke(bindingAdapterPosition) }
    }
}

/** A unit row: title and chosen unit; a tap goes through ActionDispatcher case 7 to [onSelect]. */
class UnitOptionHolder(view: View, @JvmField val onSelect: (Int, Any) -> Unit) : RecyclerView.ViewHolder(view) {
    fun bind(option: UnitOption) {
        itemView.findViewById<TextView>(android.R.id.text1).setText(option.title)
        itemView.findViewById<TextView>(android.R.id.text2).setText(option.valueName)
        val click = ActionDispatcher(this, 7, option)
        itemView.setOnClickListener { click.invoke(bindingAdapterPosition) }
    }
}
