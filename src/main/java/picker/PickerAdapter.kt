package picker

import function.ActionHandler

/** A list of picker items; holds onItemClick for ActionDispatcher case 13 (no click wiring: no screen uses it). */
class PickerAdapter(private val items: List<Any>, @JvmField val onItemClick: ActionHandler) {
    fun getItem(position: Int): Any = items[position]
}
