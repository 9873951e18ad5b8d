// Filter rows with a text field: a ranking filter text option (FA case 4) and a search field (FA case 5). No filter lists a text option.
package filter

import android.view.View
import adapter.BaseHolder
import databinding.SearchFieldBinding

class FilterOptionHolder(itemView: View, @JvmField val binding: SearchFieldBinding, @JvmField val onTextChanged: (String, String) -> Unit) :
    BaseHolder(itemView)

class SearchFieldHolder(itemView: View, @JvmField val binding: SearchFieldBinding) : BaseHolder(itemView)
