package nu.veldezo.event_core.feature.share_result

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.shareresult.shareResultImage
import com.mylaps.eventapp.quadcitiesmarathon.R
import followers.UiEventDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import maps.MapHandle
import nu.veldezo.event_core.data.model.Participant
import kotlin.reflect.KProperty

/**
 * The share-result page of the race on the map. Share asks the map for a snapshot of the selected participant (UiEventDispatcher's
 * default onResult). Nothing sets [map] (this build shows no Google map on the page), so Share does nothing here.
 */
class ScreenSlideShareResultSelfieFragment : Fragment() {
    @JvmField val shareResultViewModel: Lazy<ShareResultViewModel> = viewModels(ownerProducer = { requireParentFragment() })
    @JvmField var map: MapHandle? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply { gravity = Gravity.CENTER; setText(R.string.share_result_selfie_page) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val vm = shareResultViewModel.value
        vm.participant.observe(viewLifecycleOwner) { vm.selectedParticipant.value = it }
        parentFragmentManager.setFragmentResultListener(SHARE, viewLifecycleOwner, UiEventDispatcher(18, this))
    }

    /** The map's snapshot of the selected participant's race, saved and shared like the result card. */
    fun shareSnapshot(@Suppress("UNUSED_PARAMETER") participant: Participant, snapshot: Bitmap) {
        val vm = shareResultViewModel.value
        vm.viewModelScope.launch(Dispatchers.IO, block = shareResultImage(vm, snapshot) {})
    }

    companion object {
        const val SHARE = "share_result_selfie"
        @JvmField val properties = arrayOf<KProperty<*>>()
    }
}
