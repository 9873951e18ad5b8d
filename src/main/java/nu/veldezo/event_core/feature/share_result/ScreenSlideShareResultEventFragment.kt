/*
 * Draws one participant's result card in Compose and produces its image when Share is pressed.
 * Data comes from a ShareResultViewModel owned by the parent fragment, and each splits emission
 * rebuilds the card. The card is recorded into a graphics layer that shareController keeps, so it
 * can be captured. A share arrives as the parent's SHARE fragment result (UiEventDispatcher case
 * 17) or through shareRequested, which starts shareResultBitmapJob. The controller's graphicsLayer
 * requests are answered against the ComposeView, and a saved image in shareImage goes to
 * ActionDispatcher case 10.
 */
package nu.veldezo.event_core.feature.share_result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.shareresult.ParticipantStatisticsContent
import app.shareresult.ResultTableRow
import app.shareresult.shareResultBitmapJob
import app.ui.callbacks.ActionDispatcher
import followers.UiEventDispatcher
import app.theme.Theme
import capture.GraphicsLayerShareController
import java.time.Duration
import java.time.ZonedDateTime
import kotlinx.coroutines.launch

/** The result card page: the participant's statistics in Compose, captured and shared when Share is pressed. */
class ScreenSlideShareResultEventFragment : Fragment() {
    /**
     * Scoped to the parent so both pages and ShareResultFragment share one instance; the parent
     * reads it first with the app factory, since this call passes none.
     */
    val shareResultViewModel: ShareResultViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Lives as long as the fragment, across view recreation; its layer is replaced on each
     * composition.
     */
    private val shareController = GraphicsLayerShareController()

    /**
     * An empty ComposeView; its content is set only once splits emits.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val composeView = view as ComposeView
        val vm = shareResultViewModel
        // splits emits only after a non-null participant, so the early return covers only a
        // participant that has since gone null.
        vm.splits.observe(viewLifecycleOwner) { splits ->
            val p = vm.participant.value ?: return@observe
            // Measured from rankingStart when present, else start, up to the finish or now; for
            // 3600 s over 10,000 m, pace gives "6:00".
            val time = Duration.between(p.rankingStart ?: p.start, p.finishTime ?: ZonedDateTime.now())
            composeView.setContent {
                Theme {
                    // Storing the layer on every composition keeps the controller pointing at the
                    // layer that is actually drawn.
                    val layer = rememberGraphicsLayer().also { shareController.layer = it }
                    // The content is recorded into the layer and the layer is drawn, so what is
                    // captured is exactly what is on screen.
                    Box(Modifier.drawWithContent { layer.record { this@drawWithContent.drawContent() }; drawLayer(layer) }.background(Color.DarkGray)) {
                        // The four remembered counters start at 0 and last only as long as this
                        // composition.
                        ParticipantStatisticsContent(
                            p.profile?.avatarUrl.orEmpty(), MaterialTheme.colors.secondary, p.fullName, p.raceTime, p.race?.name.orEmpty(), splits,
                            listOf(ResultTableRow("#", p.startNumber.orEmpty())), remember { mutableStateOf(0) }, remember { mutableStateOf(0) },
                            remember { mutableStateOf(0) }, remember { mutableStateOf(0) }, ShareResultViewModel.pace(time, p.raceDistance), "km",
                        )
                    }
                }
            }
        }
        // Bound to the view's lifecycle, so the listener goes away with the view and a new view
        // registers its own.
        parentFragmentManager.setFragmentResultListener(SHARE, viewLifecycleOwner, UiEventDispatcher(17, this))
        ext.Extensions.observeEvent(vm.shareImage, viewLifecycleOwner) { ActionDispatcher(10, this).handle(it) }
        // The job is launched for false too; setting false after a true request fires this
        // observer again with false, so the flag never stays set between requests.
        vm.shareRequested.observe(viewLifecycleOwner) { share ->
            viewLifecycleOwner.lifecycleScope.launch { shareResultBitmapJob(shareController, this@ScreenSlideShareResultEventFragment)(this, share) }
            if (share) vm.shareRequested.value = false
        }
        // Each layer request is answered in the view's scope, so pending answers stop when the
        // view is destroyed.
        shareController.graphicsLayer.observe(viewLifecycleOwner) { request ->
            viewLifecycleOwner.lifecycleScope.launch { shareController.answer(request, composeView) }
        }
    }

    companion object {
        /**
         * Must equal the key ShareResultFragment sets when page 0 is shown.
         */
        const val SHARE = "share_result"
        const val ID = 0
        const val initMarker = 0
    }
}
