// Stand-in for shortened library names: MapSnapshotCallback = ListAdapter (short member names), z1_2 = ViewHolder (a = itemView).
package p5

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class MapSnapshotCallback<T : Any, VH : z1_2>(diff: DiffUtil.ItemCallback<T>) : ListAdapter<T, VH>(diff) {
    abstract fun c(position: Int): Int
    abstract fun f(holder: VH, position: Int)
    abstract fun g(parent: RecyclerView, viewType: Int): VH
    open fun l(holder: VH) {}
    fun n(position: Int): T = getItem(position)
    fun p(list: List<T>, onCommit: Runnable?) = submitList(list, onCommit)

    override fun getItemViewType(position: Int) = c(position)
    override fun onBindViewHolder(holder: VH, position: Int) = f(holder, position)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = g(parent as RecyclerView, viewType)
    override fun onViewRecycled(holder: VH) = l(holder)
}

open class z1_2(@JvmField val a: View) : RecyclerView.ViewHolder(a)
