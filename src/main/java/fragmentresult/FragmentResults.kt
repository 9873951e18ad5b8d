package fragmentresult

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener

/** Listens, as fragment-ktx's Fragment.setFragmentResultListener does, for the results the parent fragment manager gets under a request key. */
object FragmentResults {
    @JvmStatic
    fun listenForFragmentResult(fragment: Fragment, requestKey: String, listener: FragmentResultListener) =
        fragment.parentFragmentManager.setFragmentResultListener(requestKey, fragment, listener)
}
