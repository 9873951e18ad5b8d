package main

import config.AppConfig
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.main.MainViewModel

/** Loads the main screen's data: the current event again and the followed participants; failures go to the error stream. */
suspend fun LoadDataTask(viewModel: MainViewModel) {
    AppConfig.getEventId()?.let { id ->
        val result = viewModel.eventRepository.fetchEvent(id)
        result.error?.let { viewModel.error.value = it }
        result.data?.let { AppConfig.currentEvent.value = it }
    }
    viewModel.participantsRepository.sync()
}

/** Toggles [event] as a favourite and caches it. */
suspend fun EventFavouriteTask(viewModel: MainViewModel, event: Event) {
    event.isFavourite = !event.isFavourite
    viewModel.eventRepository.saveItems(listOf(event))
}

/** Follows [participant], or stops following them, on the server and in the participants cache; failures go to the error stream. */
suspend fun ParticipantFollowTask(viewModel: MainViewModel, participant: Participant) {
    viewModel.participantsRepository.setFollowing(participant, !participant.isFollowed).error?.let { viewModel.error.value = it }
}
