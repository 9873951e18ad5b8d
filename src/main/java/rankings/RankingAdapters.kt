package rankings

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.quadcitiesmarathon.R
import nu.veldezo.event_core.data.model.RankingRow

/** A ranking row: rank, name and start number, time; compare and share show only with their actions. */
class RankingHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ranking_row, parent, false)) {
    fun bind(row: RankingRow, onRow: (Any?) -> Any?, onCompare: ((Any?) -> Any?)?, onShare: ((Any?) -> Any?)?) {
        itemView.findViewById<TextView>(R.id.rank).text = row.rank.toString()
        itemView.findViewById<TextView>(R.id.name).text = listOfNotNull(row.name, row.bib).joinToString("  #")
        itemView.findViewById<TextView>(R.id.time).text = row.time
        itemView.setOnClickListener { onRow(row) }
        for ((id, action) in listOf(R.id.compareButton to onCompare, R.id.shareButton to onShare)) {
            itemView.findViewById<View>(id).apply { isVisible = action != null; setOnClickListener { action?.invoke(row) } }
        }
    }
}

/** The top of the ranking (the podium): rows without compare and share; a click hands the row to [onClick]. */
class RankingAdapter(onClick: (Any?) -> Any?) : RankingConcatAdapter(null, {}, onClick, null, null)

/** The ranking rows; binding the last row while more pages exist asks [loadMore] for the next one. */
open class RankingConcatAdapter(
    @Suppress("UNUSED_PARAMETER") fragment: Fragment?,
    private val loadMore: (Any?) -> Any?,
    private val onRow: (Any?) -> Any?,
    private val onCompare: ((Any?) -> Any?)?,
    private val onShare: ((Any?) -> Any?)?,
) : RecyclerView.Adapter<RankingHolder>() {
    private var rows = emptyList<RankingRow>()
    private var hasMore = false

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<*>?, hasMore: Boolean) {
        rows = items.orEmpty().filterIsInstance<RankingRow>()
        this.hasMore = hasMore
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RankingHolder(parent)
    override fun onBindViewHolder(holder: RankingHolder, position: Int) {
        holder.bind(rows[position], onRow, onCompare, onShare)
        if (position == rows.size - 1 && hasMore) holder.itemView.post { loadMore(null) }
    }
}
