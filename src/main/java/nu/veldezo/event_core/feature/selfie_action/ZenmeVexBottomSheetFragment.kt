/*
 * A bottom sheet whose whole view is a code-built RecyclerView of actions, fed by ZenmeVexAdapter.
 * Taps are routed through an ActionDispatcher bound to this sheet with case 4. The sheet's own
 * view model publishes share Uris, and each one is sent to other apps through a system chooser.
 * The navigator, arguments and view model are lazy, so none of them is built before first use.
 */
package nu.veldezo.event_core.feature.selfie_action

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.ActionDispatcher
import application.MyApplication
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mylaps.eventapp.quadcitiesmarathon.R
import kotlin.reflect.KProperty
import navigation.Navigator
import nu.veldezo.event_core.feature.FeatureViewModelFactory
import zenmevex.SelfieState
import zenmevex.ZenmeVexAdapter

/** The selfie action sheet, opened on a team selfie: new selfie, share it, remove it (ActionDispatcher case 4). */
class ZenmeVexBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Lazy because findNavController needs the fragment attached inside a navigation host.
     */
    @JvmField val navController: Lazy<Navigator> = lazy { Navigator(findNavController()) }
    /**
     * Parsed from the fragment arguments on first access; requireArguments throws if the sheet was
     * opened without arguments.
     */
    @JvmField val args: Lazy<SelfieState> = lazy { SelfieState.fromBundle(requireArguments()) }
    /**
     * Scoped to this sheet and built by the shared factory from the application component; the
     * cast needs MyApplication as the app class.
     */
    @JvmField val viewModel: Lazy<ZenmeVexViewModel> = viewModels { FeatureViewModelFactory((requireActivity().application as MyApplication).component) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            // A view id lets the RecyclerView save and restore its scroll state.
            id = R.id.selfieActions
            layoutManager = LinearLayoutManager(context)
            adapter = ZenmeVexAdapter(ActionDispatcher(4, this@ZenmeVexBottomSheetFragment))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each emitted Uri becomes a JPEG send intent; the read-grant flag lets the receiving app
        // open the content Uri.
        ext.Extensions.observeEvent(viewModel.value.shareEvent, viewLifecycleOwner) { uri ->
            val send = Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uri as android.net.Uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The chooser is shown on every share, titled with selfie_share.
            startActivity(Intent.createChooser(send, getString(R.string.selfie_share)))
        }
    }

    companion object {
        /**
         * Left empty; the sheet declares no delegated properties.
         */
        @JvmField val delegatedProperties = arrayOf<KProperty<*>>()
    }
}
