/*
 * Holds two Kotlin view bindings. FragmentSelfieBinding finds the camera preview, the buttons, the
 * lists and the pager under its root. It also builds a SelfieBottomBinding from the view with id
 * bottom, which then looks up its buttons and check box inside that scroll view. Both classes
 * implement ViewBinding by returning the view they were built from.
 */
package ti

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.camera.view.PreviewView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.mylaps.eventapp.quadcitiesmarathon.R
import nu.veldezo.event_core.components.EventActionButton
import nu.veldezo.event_core.components.EventButton

/** View binding of fragment_selfie. */
class FragmentSelfieBinding(private val root: View) : ViewBinding {
    @JvmField val preview: PreviewView = root.findViewById(R.id.preview)
    @JvmField val previewImage: ImageView = root.findViewById(R.id.previewImage)
    @JvmField val closeButton: View = root.findViewById(R.id.closeButton)
    @JvmField val switchButton: View = root.findViewById(R.id.switchButton)
    @JvmField val galleryButton: View = root.findViewById(R.id.galleryButton)
    @JvmField val captureButton: View = root.findViewById(R.id.captureButton)
    @JvmField val progress: ProgressBar = root.findViewById(R.id.progress)
    @JvmField val overlayList: RecyclerView = root.findViewById(R.id.overlayList)
    @JvmField val selfiePager: ViewPager2 = root.findViewById(R.id.selfiePager)
    @JvmField val selfieIndicator: RecyclerView = root.findViewById(R.id.selfieIndicator)
    /**
     * The view with id bottom must be a ScrollView, because the nested constructor takes that
     * type. A view of any other type fails at this cast.
     */
    @JvmField val bottom = SelfieBottomBinding(root.findViewById(R.id.bottom))

    /**
     * Returns the view passed to the constructor, so generic ViewBinding helpers can reach it.
     */
    override fun getRoot() = root
}

/** View binding of selfie_bottom. */
class SelfieBottomBinding(@JvmField val scrollRoot: ScrollView) : ViewBinding {
    @JvmField val actionButton: EventActionButton = scrollRoot.findViewById(R.id.actionButton)
    @JvmField val checkBox: AppCompatCheckBox = scrollRoot.findViewById(R.id.checkBox)
    @JvmField val eventButton: EventButton = scrollRoot.findViewById(R.id.eventButton)
    @JvmField val iconButton: EventButton = scrollRoot.findViewById(R.id.iconButton)

    /**
     * Here the scroll view itself is the root, not a parent that contains it.
     */
    override fun getRoot() = scrollRoot
}
