package nu.veldezo.event_core.feature.selfie_create_profile

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.ui.callbacks.ActionDispatcher
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mylaps.eventapp.quadcitiesmarathon.R
import kotlin.reflect.KProperty
import nu.veldezo.event_core.feature.main.MainViewModel

/** Shown when the participant frame is picked without a participant: create a profile, or with one, connect a start number (label: ActionDispatcher case 5). */
class SelfieCreateProfileBottomSheetFragment : BottomSheetDialogFragment(R.layout.fragment_selfie_create_profile_bottom_sheet) {
    class Binding(view: View) {
        @JvmField val actionButton: Button = view.findViewById(R.id.actionButton)
    }

    private val mainViewModel: MainViewModel by activityViewModels()

    fun getBinding() = Binding(requireView())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mainViewModel.profile.observe(viewLifecycleOwner) { ActionDispatcher(5, this).handle(it) }
        getBinding().actionButton.setOnClickListener {
            // This sheet leaves the back stack as the next screen opens.
            val replace = navOptions { popUpTo(R.id.selfieCreateProfileBottomSheetFragment) { inclusive = true } }
            findNavController().navigate(if (mainViewModel.profile.value == null) R.id.profile else R.id.profileStartNumberBottomSheetFragment, null, replace)
        }
    }

    companion object {
        @JvmField val delegatedProperties = arrayOf<KProperty<*>>()
    }
}
