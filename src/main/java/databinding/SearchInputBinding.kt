package databinding

import android.view.View

/** The search field's two icons: search (shown while empty) and clear (shown with text). */
class SearchInputBinding(@JvmField val iconImageView: View, @JvmField val clearIconImageView: View)
