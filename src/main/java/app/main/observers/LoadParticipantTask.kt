package app.main.observers

import util.dataOrNull
import nu.veldezo.event_core.feature.main.MainViewModel

// Use the stored participant if there is one, otherwise fetch it
suspend fun MainViewModel.loadParticipant(eventId: Long) {
    (participantsRepository.participantStore.getParticipant(eventId)
        ?: participantsRepository.getParticipantPassings(eventId).dataOrNull())
        ?.let { participantToOpen.value = it }
}
