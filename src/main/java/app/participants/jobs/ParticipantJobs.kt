/*
 * Each factory turns a participant-screen job into a suspend block with a CoroutineScope receiver,
 * so Java callers such as ItemRemoveCallback can pass it to CoroutineUtils.launch. The arguments
 * are captured now, and the job object is built only when the block runs. JvmName gives Java the
 * class name ParticipantJobs.
 */
@file:JvmName("ParticipantJobs")

package app.participants.jobs

import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel
import nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel

/** The participant screens' jobs as coroutine blocks for CoroutineUtils.launch. */
fun reloadRaces(viewModel: FindParticipantsViewModel): suspend CoroutineScope.() -> Unit = { ReloadParticipantsJob(viewModel)() }

/**
 * Inside with, viewModel() calls the job's invoke extension on the view model.
 */
fun findByRace(viewModel: FindParticipantsViewModel, raceId: Long): suspend CoroutineScope.() -> Unit =
    { with(FindParticipantsByEventJob(raceId)) { viewModel() } }

/**
 * next is passed as given, null included.
 */
fun findNextPage(viewModel: FindParticipantsViewModel, next: String?): suspend CoroutineScope.() -> Unit =
    { with(FindParticipantsJob(next)) { viewModel() } }

/**
 * immediate and query go unchanged to the debounce job.
 */
fun searchDebounced(viewModel: SearchParticipantsViewModel, immediate: Boolean, query: String?): suspend CoroutineScope.() -> Unit =
    { with(SearchParticipantsDebounceJob(immediate, query)) { viewModel() } }

/**
 * The next-page URL is used as given.
 */
fun searchNextPage(viewModel: SearchParticipantsViewModel, next: String?): suspend CoroutineScope.() -> Unit =
    { with(SearchParticipantsJob(next)) { viewModel() } }
