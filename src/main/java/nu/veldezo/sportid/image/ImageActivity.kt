package nu.veldezo.sportid.image

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import image.ui.ImageActivityFactory

/** Picks an image, crops it square and uploads it as the user's photo or a location's (extras "type", "location_id", "extra_customization"); an upload ends the screen with RESULT_OK. */
class ImageActivity : AppCompatActivity() {
    val viewModel: ImageViewModel by viewModels()
    val type by lazy(ImageActivityFactory.getType(this))
    val customization by lazy(ImageActivityFactory.getCustomization(this))
    val presenter by lazy(ImageActivityFactory.getPresenter(this))
    val errorBanner by lazy(ImageActivityFactory.getErrorBanner(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.type = type
        viewModel.locationId = ImageActivityFactory.getLocationId(this)()
        presenter.present(savedInstanceState == null)
        viewModel.success.observe(this) { if (it) { setResult(RESULT_OK); finish() } }
    }
}
