package picker

import function.ActionHandler

/** A list of picker items; a click on a position is forwarded as its item to onItemClick. No screen uses it. */
class PickerAdapter(private val items: List<Any>, @JvmField val onItemClick: ActionHandler) {
    fun getItem(position: Int): Any = items[position]
}
