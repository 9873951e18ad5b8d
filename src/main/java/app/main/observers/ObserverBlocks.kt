/*
 * Each class wraps one main-screen action as a suspend block that takes a CoroutineScope, so it
 * can be handed to a coroutine launcher. The constructor captures every input and invoke runs the
 * action. The completion argument is discarded.
 */
package app.main.observers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.StartupState
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.main.MainViewModel

/** Handles [startupState] on [activity] once [owner] has reached [state]. */
class StartupStateBlock(
    private val owner: MainActivity,
    private val state: Lifecycle.State,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val activity: MainActivity,
    private val startupState: StartupState,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope parameter is not used; the work runs in the calling coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until owner's lifecycle reaches state, then runs the handler; if the lifecycle
        // is destroyed first, the handler does not run and the call throws.
        owner.lifecycle.withStateAtLeast(state) { activity.handleStartupState(startupState) }
    }
}

/** A favourite was changed: the main screen's data is loaded again. */
class FavouriteChangedBlock(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") favourite: Boolean?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The favourite flag is ignored; any change reloads everything.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.viewModel.refresh()
}

/** Loads the participant [id] for [viewModel]'s participantToOpen. */
class LoadParticipantTask(
    private val viewModel: MainViewModel,
    private val id: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Delegates directly to loadParticipant with the id captured at construction.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadParticipant(id)
}
