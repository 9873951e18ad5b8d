package nu.veldezo.event_core.feature.share_result

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ui.callbacks.ActionDispatcher
import application.MyApplication
import com.mylaps.eventapp.quadcitiesmarathon.R
import kotlin.reflect.KProperty
import navigation.Navigator
import nu.veldezo.event_core.feature.FeatureViewModelFactory

/** Share-result screen: two pages (the result card, the race on the map), a Share button that asks the page shown for its image, and Close (ActionDispatcher case 11). */
class ShareResultFragment : Fragment(R.layout.fragment_share_result) {
    val viewModel: ShareResultViewModel by viewModels { FeatureViewModelFactory((requireActivity().application as MyApplication).component) }
    @JvmField val navController: Lazy<Navigator> = lazy { Navigator(findNavController()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.participantId // created here with the app factory; the pages read it from this store
        val pager = view.findViewById<ViewPager2>(R.id.shareResultPage)
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2

            override fun createFragment(position: Int) = if (position == 0) ScreenSlideShareResultEventFragment() else ScreenSlideShareResultSelfieFragment()
        }
        view.findViewById<View>(R.id.shareButton).setOnClickListener {
            val key = if (pager.currentItem == 0) ScreenSlideShareResultEventFragment.SHARE else ScreenSlideShareResultSelfieFragment.SHARE
            childFragmentManager.setFragmentResult(key, Bundle())
        }
        view.findViewById<View>(R.id.closeButton).setOnClickListener { ActionDispatcher(11, this).handle(true) }
    }

    companion object {
        @JvmField val delegatedProperties = arrayOf<KProperty<*>>()
    }
}
