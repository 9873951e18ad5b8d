package layoutbinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.mylaps.eventapp.quadcitiesmarathon.R
import viewbinding.ViewReplayControlsBinding

/** The full-screen replay's bottom sheet, holding the playback controls in [content]. */
class ReplayBottomSheetBinding(private val root: View) : ViewBinding {
    @JvmField val content = ViewReplayControlsBinding(root.findViewById(R.id.content))

    override fun getRoot() = root
}
