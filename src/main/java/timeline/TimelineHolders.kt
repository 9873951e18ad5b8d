// Timeline list rows whose clicks app.ui.callbacks.ActionDispatcher forwards (cases 20-22). The timeline lists text rows, so nothing builds them.
package timeline

import function.ActionHandler

class SponsorItemViewHolder(@JvmField val onSponsorClick: ActionHandler) {
    companion object {
        const val ID = 0
    }
}

class ShortcutViewHolder(@JvmField val onShortcutClick: ActionHandler) {
    companion object {
        const val ID = 0
    }
}

class FinishedViewHolder {
    companion object {
        const val ID = 0
    }
}
