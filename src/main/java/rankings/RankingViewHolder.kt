// The rankings list's row holder: a ComposeView row with its click handler.
package rankings

import androidx.compose.ui.platform.ComposeView
import lists.ItemViewHolder

class RankingViewHolder(@JvmField val composeView: ComposeView, @JvmField val onItemClick: (Any?) -> Any?) : ItemViewHolder(composeView)
