package common

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** Swipe-to-act on list rows (either direction): [onSwiped] gets the swiped position, [onReset] puts a row back. */
class SwipeCallback(private val onSwiped: (Int) -> Unit, private val onReset: (Any?) -> Any?) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) onSwiped(position)
    }

    /** Shows the row at [position] again, e.g. when the action was cancelled. */
    fun reset(position: Int) = onReset(position)
}
