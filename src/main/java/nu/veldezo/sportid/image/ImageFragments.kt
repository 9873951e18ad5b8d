package nu.veldezo.sportid.image

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.mylaps.eventapp.quadcitiesmarathon.R
import customization.ImageCustomization
import image.ui.MaterialImageArgsProvider
import image.ui.VeldezoImageArgsProvider

/** The image screen's page: what kind of image to choose, a button that picks one, progress while it uploads. */
abstract class ImageFragment : Fragment(R.layout.fragment_image) {
    abstract val type: ImageViewModel.Type
    abstract val customization: ImageCustomization

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as ImageActivity
        val title = if (type == ImageViewModel.Type.USER_PHOTO) R.string.image_user_photo_title else R.string.image_location_photo_title
        view.findViewById<TextView>(R.id.imageTitle).text = customization.title ?: getString(title)
        val select = view.findViewById<Button>(R.id.imageSelect)
        customization.themeColor?.let { select.backgroundTintList = ColorStateList.valueOf(it) }
        select.setOnClickListener { activity.presenter.pick() }
        activity.viewModel.loading.observe(viewLifecycleOwner) {
            view.findViewById<View>(R.id.imageProgress).isVisible = it
            select.isEnabled = !it
        }
    }
}

/** The page in the host app's colours (a customization with a theme colour). */
class MaterialImageFragment : ImageFragment() {
    override val type by lazy(MaterialImageArgsProvider.getType(this))
    override val customization by lazy(MaterialImageArgsProvider.getCustomization(this))
}

/** The page in SportID's own look (no theme colour given). */
class VeldezoImageFragment : ImageFragment() {
    override val type by lazy(VeldezoImageArgsProvider.getType(this))
    override val customization by lazy(VeldezoImageArgsProvider.getCustomization(this))
}
