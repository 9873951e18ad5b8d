// Filter rows with a text field: a ranking filter text option (FA case 4) and a search field (FA case 5). No filter lists a text option.
package filter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.SearchFieldBinding

class FilterOptionHolder(itemView: View, @JvmField val binding: SearchFieldBinding, @JvmField val onTextChanged: (String, String) -> Unit) :
    RecyclerView.ViewHolder(itemView)

class SearchFieldHolder(itemView: View, @JvmField val binding: SearchFieldBinding) : RecyclerView.ViewHolder(itemView)
