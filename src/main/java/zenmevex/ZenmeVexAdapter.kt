/*
 * Shows every ZenmeVex value as a plain padded TextView row, in the enum's declaration order. A
 * tap does not call onItemClick directly: it builds an ActionDispatcher with case 3 and this
 * adapter, and hands it the row's position.
 */
package zenmevex

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.ActionDispatcher
import function.ActionHandler
import nu.veldezo.event_core.feature.selfie_action.ZenmeVex

/** The selfie action sheet's rows, one per [ZenmeVex]; a tapped row goes to [onItemClick] as its item (ActionDispatcher case 3). */
class ZenmeVexAdapter(@JvmField val onItemClick: ActionHandler) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is set once at construction and nothing changes it, so the row count and order stay
     * fixed.
     */
    private val items = ZenmeVex.values()

    fun getItem(position: Int): ZenmeVex = items[position]

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(48, 40, 48, 40); textSize = 16f }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).setText(items[position].label)
        // The position is read when the row is clicked, not when it is bound, so a recycled holder
        // reports the row it shows now.
        holder.itemView.setOnClickListener { ActionDispatcher(3, this).handle(holder.bindingAdapterPosition) }
    }
}
