/*
 * Calls the repositories' continuation-style entry points, built by the app module, against the
 * stub server. Each test checks both the returned data and what was stored, either in Room through
 * EventDatabase's DAOs or in the default preferences. Tests that call app.start first depend on
 * the device id the app's start gives. The current-event query then carries that id as user_id.
 */
package app.repository

import app.di.TestApp
import app.model.EventShortcuts
import common.AppGlobals
import config.AppConfig
import feedback.FeedbackHelper
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.db.EventDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The repositories as the app's component builds them, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    @get:Rule
    val app = TestApp()

    /**
     * These are getters rather than initialized vals: app.module is set only in the rule's before,
     * which runs after the test instance is built.
     */
    private val timing get() = app.module.timingRepositoryProvider.get() as TimingRepository
    private val profiles get() = app.module.profileRepositoryProvider.get() as ProfileRepository
    private val database get() = app.module.databaseProvider.get() as EventDatabase

    @Test
    fun eventsAreFetchedByIdAndCurrent() = runBlocking {
        app.start()
        assertEquals("River City 5K", fetchByIdContinuation(timing, "102")?.name)
        assertEquals(105L, fetchCurrentContinuation(timing)?.id)
        // Exactly one current-event request was made, with the device's id as its only query
        // parameter.
        assertEquals(mapOf("user_id" to AppConfig.userId()), app.server.requests("/v1/events/current").single().query())
    }

    @Test
    fun eventPagesAreLoadedAndCached() = runBlocking {
        // Loads every page: 5 events in all, and the last of them, id 105, is also in the lap DAO.
        val all = loadAllPagesContinuation(timing)
        assertEquals(5, all.items.size)
        assertEquals(all.items[4], database.lapDao().getEvent(105))
        // The result list is also cached as a string under RESULT_LIST in the default preferences.
        assertTrue(AppGlobals.defaultPreferences.getString(TimingRepository.RESULT_LIST, null)!!.contains("River City Marathon"))

        val first = timing.eventApi.getEvents(1)
        // Follows page 1's next link. Page 2 holds 103 and 104, after page 1's 101 and 102.
        val second = loadPageByKeyContinuation(timing, first.pagination!!.links!!.next!!)
        assertEquals(listOf(103L, 104L), second.items.map { it.id })
        assertEquals(2, second.pagination?.currentPage)
    }

    @Test
    fun aPagedLoadSavesItsEventsAndMarksWhetherItWasTheFirstPage() = runBlocking {
        val first = pagedLoadContinuation(timing, 1)
        assertEquals(listOf(101L, 102L), first.items.map { it.id })
        assertEquals(first.items[1], database.lapDao().getEvent(102))
        // Loading page 1 stores true. Page 2 stores false, which the default of true in that later
        // check proves was written.
        assertTrue(AppGlobals.defaultPreferences.getBoolean(AppConfig.LOAD_RESULTS_INCREMENTAL_FINISHED, false))

        val second = pagedLoadContinuation(timing, 2)
        assertEquals(second.items[0], database.lapDao().getEvent(103))
        assertFalse(AppGlobals.defaultPreferences.getBoolean(AppConfig.LOAD_RESULTS_INCREMENTAL_FINISHED, true))
    }

    @Test
    fun profileIsFetchedUpdatedAndItsImageUploaded() = runBlocking {
        app.start()
        fetchProfileContinuation(profiles)
        val updated = fetchProfileFromMapContinuation(profiles, mapOf("first_name" to "Dana"))
        assertEquals("Dana", updated.firstName)
        // The update is saved to the profile DAO as well as returned.
        assertEquals(updated, database.profileDao().getProfile())

        val uploaded = uploadProfileImageContinuation(byteArrayOf(1, 2, 3), profiles)
        assertEquals(uploaded.avatarUrl, database.profileDao().getProfile()?.avatarUrl)
        // The single value in the recorded upload body is a map whose size is 3, the number of
        // bytes sent.
        assertEquals(3L, app.server.requests("/v1/profile/image").single().body().values.single().let { (it as Map<*, *>)["size"] })
    }

    @Test
    fun shortcutsAndParticipantsAreRefreshedIntoTheCache() = runBlocking {
        // Built by hand from the module's checkpoint API and the database's athlete and shortcut
        // DAOs.
        val shortcuts = ShortcutRepository(app.module.checkpointApiProvider.get() as app.api.CheckpointApi, database.athleteDao(), database.shortcutDao())
        val list = saveListContinuation(shortcuts, 105)
        assertTrue(list.isNotEmpty())
        // Saving one shortcut by its id returns the same item the list held.
        assertEquals(list[0], saveShortcutContinuation(shortcuts, list[0].id))

        val checkpoints = app.module.checkpointRepositoryProvider.get() as CheckpointRepository
        // Sets participant 5001's pin code; the returned participant must match what the
        // checkpoint DAO stored.
        val participant = updateParticipantContinuation(checkpoints, 5001, mapOf("pin_code" to "4711"))
        assertEquals(participant, database.checkpointDao().getParticipant(5001))
    }

    @Test
    fun theStageFetchClearsTheUnreadCount() = runBlocking {
        // Sets an unread count of 4, so the fetch has something to clear.
        FeedbackHelper.notify(4)
        fetchDefaultContinuation(app.module.notificationsRepositoryProvider.get() as NotificationsRepository)
        assertEquals(0, FeedbackHelper.unread.value)
    }
}
