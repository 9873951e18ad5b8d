package databinding

import android.view.View

/** A search field row's two icons: search (shown while empty) and clear (shown with text). */
class SearchFieldBinding(@JvmField val iconImageView: View, @JvmField val clearIconImageView: View)
