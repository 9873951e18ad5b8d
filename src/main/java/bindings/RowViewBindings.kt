package bindings

import android.view.View
import androidx.viewbinding.ViewBinding
import nu.veldezo.event_core.components.EventButton

/** An event button row (item_event_button: the button is the row). */
class ItemEventButtonBinding(@JvmField val button: EventButton) : ViewBinding {
    override fun getRoot(): View = button
}

/** A plain row whose root is its only view. */
class ItemViewBinding(@JvmField val root: View)
