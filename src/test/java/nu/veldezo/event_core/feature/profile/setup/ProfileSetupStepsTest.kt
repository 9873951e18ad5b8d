/*
 * Runs the setup wizard's start-number step by itself inside the running MainActivity. The
 * StandIns factory builds StepHost wherever the wizard fragment is asked for, and StepHost adds
 * only the start-number fragment. The test logs in by email and refreshes the profile before
 * launch, then enters an unknown start number and after that a known one. It checks the input
 * error, the wizard's step counter and the participant start number in the cached profile.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.test.core.app.ApplicationProvider
import app.auth2.EmailLoginCall
import app.di.TestApp
import app.di.launchMain
import app.di.waitUntil
import app.repository.ProfileRepository
import application.MyApplication
import com.mylaps.eventapp.quadcitiesmarathon.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The wizard's start-number step alone, in the profileSetup graph of the running app, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class ProfileSetupStepsTest {
    @get:Rule
    val app = TestApp()

    /**
     * Resolves the repository through the application's component on each access.
     */
    private val profiles get() = ApplicationProvider.getApplicationContext<MyApplication>().component.appModule.profileRepositoryProvider.get() as ProfileRepository

    /** Stands in for the wizard host: shows only the start-number step (not the last page). */
    class StepHost : Fragment() {
        /**
         * The FrameLayout takes the profileSetup id so the child transaction below has a container
         * to add into.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?) = FrameLayout(requireContext()).apply { id = R.id.profileSetup }
        override fun onViewCreated(view: View, state: Bundle?) {
            // commitNow adds the step synchronously, so the test's search for it can succeed on
            // the next pass.
            childFragmentManager.beginTransaction().add(R.id.profileSetup, ProfileSetupStartNumberFragment.companion.newInstance(false)).commitNow()
        }
    }

    private object StandIns : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            if (className.endsWith(".setup.ProfileSetupFragment")) StepHost() else super.instantiate(classLoader, className)
    }

    private fun idle(done: () -> Boolean) { waitUntil(done = done) }

    @Test
    fun unknownStartNumberStaysOnTheStepAndAKnownOneConnectsAndGoesOn() {
        runBlocking {
            // The call object is invoked directly, and refreshProfile then stores the logged-in
            // profile before the activity starts.
            EmailLoginCall(GlobalContext.get().get(), "runner@example.com", "secret123")()
            profiles.refreshProfile()
        }
        // Passing StandIns to launchMain makes the graph's wizard destination build StepHost.
        val controller = launchMain(null, StandIns, { idle(it) })
        controller.get().navController.navigate(R.id.action_global_profileSetupFragment)
        var step: ProfileSetupStartNumberFragment? = null
        idle {
            // Walks the primary navigation fragment, then StepHost, down to its first child; the
            // loop repeats until that child has a view.
            val host = controller.get().supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.lastOrNull()
            step = (host as? StepHost)?.childFragmentManager?.fragments?.firstOrNull() as ProfileSetupStartNumberFragment?
            step?.view != null
        }
        val view = step!!.requireView()
        // The step shares the wizard's view model, whose step counter shows whether the wizard
        // advanced.
        val wizard = step!!.sharedViewModel.value as ProfileSetupViewModel
        val input = view.findViewById<EditText>(R.id.startNumberInput)
        // Typing is possible only once the input is enabled, so the test waits for that first.
        idle { input.isEnabled }
        // 512 runs in another event (104), so the current event (105) does not know it.
        input.setText("512")
        view.findViewById<View>(R.id.nextButton).performClick()
        idle { input.error != null }
        assertEquals("Unknown start number.", input.error.toString())
        // Step 0 means the rejected number kept the wizard on this step.
        assertEquals(0, wizard.step.value)
        input.setText("101")
        view.findViewById<View>(R.id.nextButton).performClick()
        idle { wizard.step.value == 1 }
        // The known number is stored on the cached profile's participant, and the error is
        // cleared.
        assertEquals("101", runBlocking { profiles.profileDao.getProfile() }!!.participant!!.startNumber)
        assertNull(input.error)
        controller.pause().stop().destroy()
    }
}
