// The sponsor list's adapters; each holds onItemClick for ActionDispatcher cases 14-16 (no click wiring: no screen lists sponsors).
package sponsors

import function.ActionHandler
import nu.veldezo.event_core.data.model.Sponsor

class SponsorAdapter(@JvmField val onItemClick: ActionHandler)

class SponsorGridAdapter(private val items: List<Sponsor>, @JvmField val onItemClick: ActionHandler) {
    fun getItem(position: Int): Sponsor = items[position]
}

class SponsorViewHolder {
    companion object {
        const val ID = 0
    }
}
