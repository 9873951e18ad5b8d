/*
 * Builds the final selfie bitmap between prepare() and finish(). It renders the overlay from the
 * processed photo off the main thread, then applies the overlay's filter, and can also render a
 * participant frame view. It stacks these layers, overlay then filter then frame, and publishes
 * the result to processedBitmap. Last, it tracks the photo event.
 */
package selfie

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import nu.veldezo.event_core.data.model.SelfieOverlay
import nu.veldezo.event_core.feature.selfie.SelfieViewModel
import analytics.AnalyticsEvent
import analytics.EventProperties

internal suspend fun SelfieViewModel.overlaySelfie(
    processed: Bitmap,
    renderer: OverlayFactory,
    context: Context,
    selfieOverlay: SelfieOverlay?,
) {
    prepare()

    val overlay = withContext(Dispatchers.Default) {
        renderOverlay(processed, renderer)
    }

    val filtered = applyFilter(context, selfieOverlay?.filter)

    val frame = participant.value
    // The frame layer is null unless the overlay is explicitly enabled and the participant has
    // overlay data. A null selfieOverlay counts as disabled.
    val framed = if (selfieOverlay?.enabled != true || frame == null || frame.overlayData == null) {
        null
    } else {
        val width = 1024
        val height = 1024

        (
            AppConfig.overlayProvider().getOverlayView(context, frame).apply {
                measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                )
            }.render()
        )
    }

    val overlaidBitmap = combine(combine(overlay, filtered), framed)

    processedBitmap.value = overlaidBitmap

    // Track
    analytics.tracker.track(AnalyticsEvent("selfie_made_photo", EventProperties(selfieOverlay?.id)))

    // Finish
    Timber.d("SELFIE | Processing done. Saving started.")
    finish()
}
