package common

import bindings.FragmentFollowingBinding
import databinding.FragmentFollowersBinding

/** onDestroyView of a screen's binding: the list lets go of the fragment's adapter. */
class BindingAction(private val index: Int) : (Any) -> Unit {
    override fun invoke(binding: Any) {
        when (index) {
            11 -> (binding as FragmentFollowersBinding).recyclerView.adapter = null
            12 -> (binding as FragmentFollowingBinding).recyclerView.adapter = null
            else -> throw IllegalStateException("case $index")
        }
    }
}
