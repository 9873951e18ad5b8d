/*
 * Shows settings rows in a RecyclerView with views built in code: SwitchCompat for switch rows,
 * bold one-line text for headers, clickable text for the rest. Switch changes go straight to
 * switchEvent; button clicks go through SettingsItemClickHandler with the adapter and a kind code.
 * DiffUtil compares rows only by equality.
 */
package app.settings

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsItem
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import settingslist.SettingsButtonItem
import settingslist.SettingsHeaderItem
import settingslist.SettingsSwitchItem
import settingslist.SettingsTopicSwitchItem

/** The settings rows: headers, buttons that open their screens, switches that report their new state. */
class SettingsAdapter(
    val actionEvent: (SettingsButtonAction) -> Unit,
    private val switchEvent: (SettingsSwitchAction, Boolean) -> Unit,
) : ListAdapter<SettingsItem, RecyclerView.ViewHolder>(SAME) {
    /**
     * Widened to public so code holding the adapter can read a row by position.
     */
    public override fun getItem(position: Int): SettingsItem = super.getItem(position)

    /**
     * Both switch kinds map to 1 and headers to 2; buttons and value buttons fall to 0.
     * onCreateViewHolder builds its views from these codes.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is SettingsSwitchItem, is SettingsTopicSwitchItem -> 1
        is SettingsHeaderItem -> 2
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 0 and 2 both inflate the platform's one-line text item.
        val view = if (viewType == 1) SwitchCompat(parent.context) else
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        if (viewType == 2) view.setTypeface(view.typeface, Typeface.BOLD)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every row's view is a TextView, since SwitchCompat extends it, so this cast holds for
        // all view types.
        val view = holder.itemView as TextView
        when (val item = getItem(position)) {
            is SettingsSwitchItem -> bindSwitch(view as SwitchCompat, item.icon, item.action, item.checked)
            is SettingsTopicSwitchItem -> bindSwitch(view as SwitchCompat, item.icon, item.action, item.checked)
            is SettingsHeaderItem -> view.setText(item.title)
            else -> {
                // A ValueButton shows its value; any other row reaching here is cast to
                // SettingsButtonItem and shows its action label.
                view.text = if (item is SettingsItem.ValueButton) item.value else view.context.getString((item as SettingsButtonItem).action.label)
                view.setCompoundDrawablesRelativeWithIntrinsicBounds((item as? SettingsButtonItem)?.icon ?: 0, 0, 0, 0)
                // Kind 1 is passed for a SettingsButtonItem and 2 for anything else, such as a
                // ValueButton.
                val click = SettingsItemClickHandler(this, if (item is SettingsButtonItem) 1 else 2)
                // The position is read when the click happens, so it stays right after rows move
                // without a rebind.
                view.setOnClickListener { click(holder.bindingAdapterPosition) }
            }
        }
    }

    private fun bindSwitch(view: SwitchCompat, icon: Int, action: SettingsSwitchAction, checked: Boolean) = view.apply {
        // Clearing the listener first keeps the isChecked assignment below from firing switchEvent
        // when a recycled view is bound.
        setOnCheckedChangeListener(null)
        setText(action.label)
        setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        isChecked = checked
        setOnCheckedChangeListener { _, isChecked -> switchEvent(action, isChecked) }
    }

    private companion object {
        val SAME = object : DiffUtil.ItemCallback<SettingsItem>() {
            // Identity and contents both use equals, so an edited row counts as a removed row plus
            // a new one, not an in-place change.
            override fun areItemsTheSame(oldItem: SettingsItem, newItem: SettingsItem) = oldItem == newItem
            override fun areContentsTheSame(oldItem: SettingsItem, newItem: SettingsItem) = oldItem == newItem
        }
    }
}
