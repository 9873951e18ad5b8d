/*
 * Shows one replay passing in a list row as a status line, a progress view and a time. bindPassing
 * asks the holder's timingSource for the distance covered and the elapsed time, then writes the
 * text and progress from them; it can run many times on the same holder, as the loop and update
 * classes do. clearImage disposes any Coil request on the image view and empties it so the row can
 * be reused.
 */
package app.replay

import adapters.HolderTracker
import helpers.setOnRowClick
import helpers.formatKilometres
import androidx.lifecycle.LifecycleOwner
import com.mylaps.eventapp.quadcitiesmarathon.R
import config.AppConfig
import kotlinx.coroutines.Job
import databinding.ItemReplayPassingBinding
import formatting.toDisplayText
import holders.RecyclableHolder
import coil3.util.CoilUtils
import java.time.Duration
import lists.ItemViewHolder
import nu.veldezo.event_core.data.model.ReplayPassing
import nu.veldezo.event_core.data.model.TimingLoopType

public class ReplayPassingViewHolder(
    private val binding: ItemReplayPassingBinding,
    private val lifecycleOwner: LifecycleOwner,
    private val timingSource: suspend (ReplayPassing) -> Pair<Double, Duration>,
    scope: HolderTracker,
) : ItemViewHolder(binding.root), RecyclableHolder {

    /**
     * Holds a coroutine for this row; nothing here starts or cancels it, so whoever sets it owns
     * its lifetime.
     */
    public var job: Job? = null

    init {
        this.setOnRowClick(scope)
        // The finished part of the progress view takes the app's primary color.
        binding.progress.setFinishedStrokeColor(AppConfig.primaryColor())
    }

    override fun clearImage() {
        CoilUtils.dispose(binding.image)
        binding.image.setImageDrawable(null)
    }

    public companion object {
        public const val INITIAL_STATE: Int = 0

        public suspend fun bindPassing(
            holder: ReplayPassingViewHolder,
            passing: ReplayPassing,
            interval: Double,
        ) {
            val (progress, time) = holder.timingSource(passing)
            holder.binding.statusText.text = holder.binding.root.context.run {
                when (passing.timingLoopType) {
                    TimingLoopType.FINISH -> getString(
                        R.string.general_participant_status_after_finished,
                        interval.formatKilometres(
                            context = this,
                            includeUnit = true,
                        ),
                    )

                    else -> getString(
                        R.string.general_participant_status_during,
                        progress.formatKilometres(this, false, 2),
                        interval.formatKilometres(this, includeUnit = true),
                    )
                }
            }
            // Percent of the interval covered, truncated; for example, 2.5 of 10.0 gives 25, and a
            // zero interval is pinned to 0.
            holder.binding.progress.progress = if (interval == 0.0) 0 else (progress / interval * 100).toInt()
            // Hours are shown only for the finish loop.
            holder.binding.timeText.text = time.toDisplayText(
                showDays = false,
                showHours = passing.timingLoopType == TimingLoopType.FINISH,
            )
        }
    }
}
