package image.ui

import androidx.activity.result.ActivityResultCallback
import com.canhub.cropper.CropImageView
import nu.veldezo.sportid.image.ImageActivity

/** Result callbacks of the image screen by case: 4 uploads the cropped image (a cancelled crop has no Uri). */
class ImageActivityCallbacks(private val activity: ImageActivity, private val case: Int) : ActivityResultCallback<CropImageView.CropResult> {
    override fun onActivityResult(result: CropImageView.CropResult) {
        when (case) {
            4 -> result.uriContent?.let(activity.viewModel::upload)
        }
    }
}
