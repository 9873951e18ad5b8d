// Merged activityViewModels() lambdas (9, 10): the activity's creation extras.
package app.circuitbreaker

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProducer(private val fragment: Fragment, kind: Int) : () -> CreationExtras {
    override fun invoke() = fragment.requireActivity().defaultViewModelCreationExtras
}
