/*
 * Tests the following and followers lists inside the running MainActivity, reaching them through
 * the nav actions the profile screen uses and checking the stub server's recorded requests. Small
 * helpers launch the activity with StandIns, idle in 100 ms steps, navigate, and confirm dialogs.
 * The first test walks from the following list to the detail, find and scan screens and back, then
 * unfollows by swipe. The second loads two pages of followers and removes one. Both removals go
 * through confirm, which waits for the alert dialog and presses its positive button.
 */
package nu.veldezo.event_core.feature.following

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.di.TestApp
import app.di.currentFragment
import app.di.idle
import app.di.launchMain
import app.di.signIn
import app.di.StandIns
import com.mylaps.eventapp.quadcitiesmarathon.R
import config.AppConfig
import followingview.FollowingCallback
import java.time.Duration
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Follower
import nu.veldezo.event_core.data.model.StartupState
import nu.veldezo.event_core.feature.followers.FollowersFragment
import nu.veldezo.event_core.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The following and followers screens, opened in the running app against the stub server. */
@RunWith(RobolectricTestRunner::class)
class FollowScreensTest {
    @get:Rule
    val app = TestApp()

    private lateinit var controller: ActivityController<MainActivity>
    /**
     * A getter, so every access reads the activity the current controller holds.
     */
    private val activity get() = controller.get()

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        AppConfig.currentEvent.value = null
    }

    private fun launch(state: StartupState) {
        // Hands launchMain this class's idle, with its 100 ms step, as the way to wait on a
        // condition.
        controller = launchMain(state, StandIns, { idle(it) })
    }

    /**
     * The default condition is already true, so a bare idle() waits no longer than the shared
     * helper's first check.
     */
    private fun idle(done: () -> Boolean = { true }) { idle(Duration.ofMillis(100), done = done) }

    /** Follows [action] from the current screen (as the profile screen does) and returns the screen shown. */
    private fun <T : Fragment> open(action: Int): T {
        // The action id is resolved against the current destination, so it must be reachable from
        // there in the nav graph.
        activity.navController.navigate(action)
        idle()
        return activity.currentFragment()
    }

    private fun destination() = activity.navController.currentDestination?.id

    private fun confirm() {
        // The dialog opens some time after the swipe or click, so the latest shadow dialog is
        // polled until it is showing before it is cast and clicked.
        idle { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun followingListsRefreshesOpensFindsScansAndUnfollowsBySwipe() {
        launch(StartupState.EventApp(Event(id = 105, name = "Marathon", state = "LIVE")))
        val following = open<FollowingFragment>(R.id.action_profile_to_favoritesFragment)
        // The stub server serves one followed participant, id 5001.
        idle { following.adapter.currentList.map { it.id } == listOf(5001L) }
        // Every following request carried the stored user id as user_id. Comparing as a set allows
        // any number of fetches.
        assertEquals(setOf(AppConfig.userId()), app.server.requests("/v1/following").map { it.query()["user_id"] }.toSet())
        assertEquals(View.GONE, following.getBinding().emptyStateView.root.visibility)

        // Runs the row-click callback directly on the first item, which navigates to participant
        // detail.
        FollowingCallback(following, 4).invoke(following.adapter.currentList[0])
        idle { destination() == R.id.participantDetailFragment }
        activity.navController.navigateUp()
        idle { destination() == R.id.favoritesFragment }

        // Going back recreates the fragment's view, so the binding is taken from the current
        // fragment, not from the earlier reference.
        val screen = activity.currentFragment<FollowingFragment>()
        screen.getBinding().actionButton.performClick()
        idle { destination() == R.id.findParticipantsFragment }
        activity.navController.navigateUp()
        idle { destination() == R.id.favoritesFragment }
        val again = activity.currentFragment<FollowingFragment>()
        again.getBinding().secondActionButton.performClick()
        idle { destination() == R.id.scanQrFragment }
        // Fetch count before leaving the scan screen, used below to notice the refetch that the
        // returning view makes.
        val fetched = app.server.requests("/v1/following").size
        activity.navController.navigateUp()
        idle { destination() == R.id.favoritesFragment }
        // The recreated view refreshes the list: let that reply land before unfollowing, or it writes the row back.
        idle { app.server.requests("/v1/following").size > fetched }
        // A further second of wall-clock time during which idle keeps running pending work, so
        // late replies land before the swipe.
        val settle = System.currentTimeMillis() + 1000
        idle { System.currentTimeMillis() > settle }

        val list = activity.currentFragment<FollowingFragment>()
        idle { list.adapter.currentList.isNotEmpty() && list.getBinding().recyclerView.findViewHolderForAdapterPosition(0) != null }
        // Calls onSwiped on the swipe callback for row 0 instead of simulating a drag. The view
        // holder must already be bound, which the wait above ensures.
        list.swipeCallback.onSwiped(list.getBinding().recyclerView.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
        confirm()
        idle { list.adapter.currentList.isEmpty() && list.getBinding().emptyStateView.root.visibility == View.VISIBLE }
        // single() also proves exactly one request reached the follow endpoint.
        assertEquals("DELETE", app.server.requests("/v1/participants/5001/follow").single().method())
    }

    @Test
    fun followersListLoadsTheNextPageAndRemovesAfterConfirming() {
        signIn()
        launch(StartupState.Unknown)
        val followers = open<FollowersFragment>(R.id.action_profile_to_followersFragment)
        // Only Follower rows are counted, so other row types in the adapter's list do not affect
        // the comparison.
        val names = { followers.adapter.currentList.filterIsInstance<Follower>().map { it.fullName } }
        idle { names() == listOf("Kim Berg", "Lee Chen", "Ana Silva") }
        // The first page is requested without a page parameter and the second with page 2.
        // Together they give the three names above.
        assertEquals(listOf(null, "2"), app.server.requests("/v1/profile/followers").map { it.query()["page"] })

        val recycler = followers.requireView().findViewById<RecyclerView>(R.id.recycler)
        // A view holder exists only for a laid-out row, so row 1 is waited for before clicking its
        // remove button.
        idle { recycler.findViewHolderForAdapterPosition(1) != null }
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.removeButton).performClick()
        confirm()
        idle { names() == listOf("Kim Berg", "Ana Silva") }
        // Removing the second row sends a DELETE for follower 7002, and single() requires exactly
        // one such request.
        assertTrue(app.server.requests("/v1/profile/followers/7002").single().method() == "DELETE")
    }
}
