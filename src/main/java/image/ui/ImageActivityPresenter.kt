package image.ui

import androidx.core.os.bundleOf
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import nu.veldezo.sportid.image.ImageActivity
import nu.veldezo.sportid.image.MaterialImageFragment
import nu.veldezo.sportid.image.VeldezoImageFragment

/** Puts the page on the image screen, opens the picker and cropper, and shows the error banner while the view model holds an error. */
class ImageActivityPresenter(private val activity: ImageActivity, onCropped: ImageActivityCallbacks, private val clearError: () -> Unit) {
    private val crop = activity.registerForActivityResult(CropImageContract(), onCropped)

    fun present(addPage: Boolean) {
        if (addPage) {
            val page = if (activity.customization.themeColor != null) MaterialImageFragment() else VeldezoImageFragment()
            page.arguments = bundleOf("type" to activity.type, "extra_customization" to activity.customization)
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commit()
        }
        activity.errorBanner.view.setOnClickListener { clearError() }
        activity.viewModel.errorState.observe(activity) { if (it != null) activity.errorBanner.show() else activity.errorBanner.dismiss() }
    }

    /** The cropper lets the user choose gallery or camera, then crops square; the result goes to the callbacks. */
    fun pick() {
        clearError()
        val options = CropImageOptions().apply {
            fixAspectRatio = true
            aspectRatioX = 1
            aspectRatioY = 1
            outputCompressQuality = 90
        }
        crop.launch(CropImageContractOptions(null, options))
    }
}
