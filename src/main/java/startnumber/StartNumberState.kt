package startnumber

import nu.veldezo.event_core.data.model.Participant

/** What the start-number sheet offers: the connected participant, a number to connect, nothing, or a rejected number. */
sealed class StartNumberState

class StartNumberAssigned(@JvmField val participant: Participant) : StartNumberState()

object StartNumberAvailable : StartNumberState()

object StartNumberUnavailable : StartNumberState()

class StartNumberInvalid(@JvmField val message: String?) : StartNumberState()
