/*
 * Draws one dot per page as a 24 by 24 ImageView with 8 px margins, filled with an oval
 * GradientDrawable. A tapped dot sends its position to ActionDispatcher case 2. Setting count
 * rebinds every dot. Changing currentPosition redraws nothing by itself: the old and the new dot
 * each need notifyPositionChanged before they change colour.
 */
package selfielist

import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.ActionDispatcher
import config.AppConfig
import function.ActionHandler

/** The team selfie pager's dots, the current page's highlighted. A page change or a tapped dot goes through ActionDispatcher case 2, which hands the page to [pageLiveData]. */
class SelfieIndicator(@JvmField val pageLiveData: ActionHandler) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField var currentPosition = 0
    var count = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun notifyPositionChanged(position: Int) = notifyItemChanged(position)

    override fun getItemCount() = count

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(ImageView(parent.context).apply { layoutParams = ViewGroup.MarginLayoutParams(24, 24).apply { setMargins(8, 8, 8, 8) } }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The comparison runs again on each bind, so a dot only changes colour once it is rebound.
        val selected = position == currentPosition
        (holder.itemView as ImageView).setImageDrawable(GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            // The selected dot takes the app's tint colour, and every other dot takes a
            // translucent white.
            setColor(if (selected) AppConfig.getTintColor() else 0x66FFFFFF)
        })
        holder.itemView.isSelected = selected
        // The position is read when the click happens, not when the dot was bound, so it stays
        // correct after the dots shift. It is NO_POSITION (-1) while the holder is detached.
        holder.itemView.setOnClickListener { ActionDispatcher(2, this).handle(holder.bindingAdapterPosition) }
    }
}
