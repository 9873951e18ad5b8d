/*
 * Row holders for the splits list: the header keeps only its view, and split and transition rows
 * keep their generated bindings for binding data.
 */
package splits

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemSplitBinding
import databinding.ItemSportTransitionBinding

class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

class SplitViewHolder(val binding: ItemSplitBinding) : RecyclerView.ViewHolder(binding.root)

class TransitionViewHolder(val binding: ItemSportTransitionBinding) : RecyclerView.ViewHolder(binding.root)
