package main

import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.main.MainViewModel
import kotlin.coroutines.Continuation

/** [EventFavouriteTask] as a launchable job (confirmed in a dialog). */
class FavouriteEventJob(private val viewModel: MainViewModel, private val event: Event, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = EventFavouriteTask(viewModel, event)
}

/** [ParticipantFollowTask] as a launchable job (confirmed in a dialog). */
class FollowParticipantJob(private val viewModel: MainViewModel, private val participant: Participant, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ParticipantFollowTask(viewModel, participant)
}
