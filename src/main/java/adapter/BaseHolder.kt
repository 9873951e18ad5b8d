// Stand-in for a shortened library name: RecyclerView.ViewHolder.
package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
