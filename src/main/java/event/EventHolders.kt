// Event screen rows: the live-tracking card (FA case 10) and a sponsor (FA case 11). No event screen lists them.
package event

import android.view.View
import adapter.BaseHolder
import nu.veldezo.event_core.data.model.Sponsor

class LiveTrackingCardHolder(itemView: View) : BaseHolder(itemView)

class SponsorHolder(itemView: View, @JvmField val onSponsorClick: (Sponsor) -> Unit) : BaseHolder(itemView)
