/*
 * Hands out lambdas that supply an ImageActivity's inputs and UI pieces: the type, location id and
 * customization from its intent, plus its presenter and error banner. Calling a getter only
 * captures the activity, and the intent, view model and view lookups happen each time the returned
 * lambda runs.
 */
package image.ui

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import banner.StatusBannerFactory
import com.mylaps.eventapp.quadcitiesmarathon.R
import customization.ImageCustomization
import nu.veldezo.sportid.image.ImageActivity
import nu.veldezo.sportid.image.ImageViewModel.Type
import util.themeColor

object ImageActivityFactory {
    /**
     * Throws if the "type" extra is missing or is not a Type, because the cast is non-nullable.
     */
    fun getType(activity: ImageActivity) = { activity.intent.getSerializableExtra("type") as Type }
    /**
     * Yields -1 when the intent has no "location_id" extra.
     */
    fun getLocationId(activity: ImageActivity) = { activity.intent.getLongExtra("location_id", -1L) }

    /**
     * Missing customization falls back to ImageCustomization(null, null).
     */
    fun getCustomization(activity: ImageActivity) = {
        activity.intent.getParcelableExtra<ImageCustomization>("extra_customization") ?: ImageCustomization(null, null)
    }

    // Clears the pending error state
    fun getErrorClearer(activity: ImageActivity) = {
        activity.viewModel.errorState.value = null
    }

    /**
     * The presenter gets the error-clearing lambda from getErrorClearer.
     */
    fun getPresenter(activity: ImageActivity) = {
        ImageActivityPresenter(
            activity,
            ImageActivityCallbacks(activity, 4),
            getErrorClearer(activity),
        )
    }

    /**
     * Each call builds a new banner under the content root, and the drawable is forced non-null.
     */
    fun getErrorBanner(activity: ImageActivity) = {
        StatusBannerFactory.make(
            activity.findViewById<ViewGroup>(android.R.id.content),
            ContextCompat.getDrawable(activity, R.drawable.ic_close_shield)!!,
            activity.themeColor(R.attr.colorError),
            activity.getString(R.string.general_oops),
            activity.getString(R.string.upload_image_error_failure),
        ).apply { setActionText("") }
    }
}
