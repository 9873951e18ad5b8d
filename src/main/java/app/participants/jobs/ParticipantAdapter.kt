package app.participants.jobs

/** A list of participant rows whose rows can open the participant's event. */
interface ParticipantAdapter {
    fun getItem(position: Int): Any?

    fun onEventClick(event: Any)
}
