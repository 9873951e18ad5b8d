/*
 * Turns a clicked list position into that row's participant and passes its event, if it has one,
 * to the adapter.
 */
package app.participants.jobs

import nu.veldezo.event_core.data.model.Participant

class ParticipantEventClickListener(private val adapter: ParticipantAdapter) :
        (Int) -> Unit {
    override fun invoke(position: Int) {
        (adapter.getItem(position) as Participant).event?.let {
            adapter.onEventClick(it)
        }
    }
}
