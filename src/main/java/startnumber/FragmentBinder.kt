/*
 * A singleton function object that turns the start-number sheet's inflated view into its generated
 * binding.
 */
package startnumber

import android.view.View
import databinding.FragmentProfileStartNumberBottomSheetBinding

/** The start-number sheet's bind function. */
object FragmentBinder : (View) -> FragmentProfileStartNumberBottomSheetBinding {
    override fun invoke(view: View) = FragmentProfileStartNumberBottomSheetBinding.bind(view)
}
