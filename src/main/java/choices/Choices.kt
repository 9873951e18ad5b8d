// Lists of choices and options; a click on a position is forwarded as its item to onItemClick. No screen uses them (settings use popup menus).
package choices

import function.ActionHandler

class ChoiceAdapter(private val items: List<Any>, @JvmField val onItemClick: ActionHandler) {
    fun getItem(position: Int): Any = items[position]
}

class OptionAdapter(private val items: List<Any>, @JvmField val onItemClick: ActionHandler) {
    fun getItem(position: Int): Any = items[position]
}
