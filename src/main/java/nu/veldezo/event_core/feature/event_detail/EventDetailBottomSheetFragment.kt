/*
 * Shows one event in a bottom sheet. The view model supplies the followed checkpoints and the
 * routes as LiveData, and each list is written into its own TextView as newline-joined names. The
 * title and start time arrive separately through handleDetail. onCreateView inflates the layout.
 * onViewCreated then wires the observers, completes the ready signal that awaitReady suspends on,
 * and starts launchEventDetailObserver on the view's lifecycle scope.
 */
package nu.veldezo.event_core.feature.event_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import application.MyApplication
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mylaps.eventapp.quadcitiesmarathon.R
import eventdetail.launchEventDetailObserver
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.FeatureViewModelFactory

/** Sheet with an event's name and start, the checkpoints the user follows and the event's routes. */
class EventDetailBottomSheetFragment : BottomSheetDialogFragment() {
    val viewModel: EventDetailViewModel by viewModels { FeatureViewModelFactory((requireActivity().application as MyApplication).component) }
    /**
     * Completed in onViewCreated. A completed CompletableDeferred stays completed, so callers that
     * reach awaitReady later return at once, and a second complete for a recreated view has no
     * effect.
     */
    private val ready = CompletableDeferred<Unit>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_event_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.following.observe(viewLifecycleOwner) { list -> show(R.id.following, list.joinToString("\n") { it.name }) }
        viewModel.routes.observe(viewLifecycleOwner) { list -> show(R.id.routes, list.joinToString("\n") { it.name }) }
        ready.complete(Unit)
        viewLifecycleOwner.lifecycleScope.launch { launchEventDetailObserver(this@EventDetailBottomSheetFragment) }
    }

    fun handleDetail(detail: Event?) {
        // A null event leaves the title and timing untouched.
        detail ?: return
        show(R.id.title, detail.name)
        // A missing start date writes an empty timing text instead of keeping an old value.
        // Otherwise the date is formatted in medium style and the time in short style for the
        // default locale.
        show(R.id.timing, detail.startDate?.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT)) ?: "")
    }

    private fun show(id: Int, text: String) {
        // Does nothing before the view exists, after it is destroyed, or when the layout lacks the
        // id.
        view?.findViewById<TextView>(id)?.text = text
    }

    companion object {
        /** Suspends until the sheet's view is created. */
        suspend fun awaitReady(fragment: EventDetailBottomSheetFragment) = fragment.ready.await()
    }
}
