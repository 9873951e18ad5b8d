/*
 * Adapts two comparison functions into a DiffUtil.ItemCallback for list adapters. DiffUtil asks
 * areContentsTheSame only for pairs that areItemsTheSame has already matched.
 */
package common

import androidx.recyclerview.widget.DiffUtil

/** A DiffUtil callback from two comparisons. */
class DiffCallback<T : Any>(
    private val areItemsTheSame: (T, T) -> Boolean,
    private val areContentsTheSame: (T, T) -> Boolean,
) : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = areItemsTheSame.invoke(oldItem, newItem)
    override fun areContentsTheSame(oldItem: T, newItem: T) = areContentsTheSame.invoke(oldItem, newItem)
}
