package app.settings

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

/** The settings rows: buttons open their screens, switches report their new state. */
class SettingsAdapter(
    val actionEvent: (SettingsButtonAction) -> Unit,
    private val switchEvent: (SettingsSwitchAction, Boolean) -> Unit,
) : ListAdapter<SettingsItem, RecyclerView.ViewHolder>(SAME) {
    public override fun getItem(position: Int): SettingsItem = super.getItem(position)

    override fun getItemViewType(position: Int) = if (getItem(position) is SettingsItem.Switch) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == 1) SwitchCompat(parent.context) else
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as TextView
        when (val item = getItem(position)) {
            is SettingsItem.Switch -> (view as SwitchCompat).apply {
                setOnCheckedChangeListener(null)
                text = item.action.name
                isChecked = item.checked
                setOnCheckedChangeListener { _, checked -> switchEvent(item.action, checked) }
            }
            else -> {
                view.text = if (item is SettingsItem.ValueButton) item.value else (item as SettingsItem.Button).action.name
                val click = SettingsItemClickHandler(this, if (item is SettingsItem.Button) 1 else 2)
                view.setOnClickListener { click(holder.bindingAdapterPosition) }
            }
        }
    }

    private companion object {
        val SAME = object : DiffUtil.ItemCallback<SettingsItem>() {
            override fun areItemsTheSame(oldItem: SettingsItem, newItem: SettingsItem) = oldItem == newItem
            override fun areContentsTheSame(oldItem: SettingsItem, newItem: SettingsItem) = oldItem == newItem
        }
    }
}
