package nu.veldezo.event_core.feature.base

import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fragments.ViewLifecycleOwner

/** The app's bottom sheets: a BottomSheetDialogFragment built with its layout, whose view lifecycle owner has the app's type. */
abstract class EventBaseBottomSheetFragment(@LayoutRes layoutId: Int) : BottomSheetDialogFragment(layoutId) {
    private var viewOwner: Pair<LifecycleOwner, ViewLifecycleOwner>? = null

    override fun getViewLifecycleOwner(): ViewLifecycleOwner {
        val owner = super.getViewLifecycleOwner()
        viewOwner?.takeIf { it.first === owner }?.let { return it.second }
        return (object : ViewLifecycleOwner, LifecycleOwner by owner {}).also { viewOwner = owner to it }
    }
}
