package followingview

import android.view.View
import bindings.FragmentFollowingBinding

/** Binds the following screen's view. */
object FollowingBindingFactory {
    @JvmField
    val BINDING_FACTORY: (View) -> FragmentFollowingBinding = FragmentFollowingBinding::bind
}
