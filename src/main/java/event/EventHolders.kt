// Event screen rows: the live-tracking card (FA case 10) and a sponsor (FA case 11). No event screen lists them.
package event

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.Sponsor

class LiveTrackingCardHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

class SponsorHolder(itemView: View, @JvmField val onSponsorClick: (Sponsor) -> Unit) : RecyclerView.ViewHolder(itemView)
