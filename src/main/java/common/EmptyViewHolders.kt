package common

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A row showing nothing, for view types a list does not know. */
object EmptyViewHolders {
    fun create(parent: ViewGroup): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(View(parent.context)) {}
}
