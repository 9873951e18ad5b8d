/*
 * Lists every Feature except UNKNOWN, each with whether the current event has it, and lets a tap
 * switch one on or off. A tap writes a changed copy of the event back into AppConfig.currentEvent.
 * The mapped LiveData in onViewCreated then rebuilds the options from that value and passes them
 * to ActionDispatcher case 8, so the list always follows the stored event rather than the tap
 * itself.
 */
package nu.veldezo.event_core.feature.settings.feature

import android.os.Bundle
import android.view.View
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import app.ui.callbacks.ActionDispatcher
import com.mylaps.eventapp.quadcitiesmarathon.R
import config.AppConfig
import features.FeatureOption
import features.FeaturesAdapter
import kotlin.reflect.KProperty
import nu.veldezo.event_core.global.Feature

/** Developer features: the current event's features, a tap switches one on or off for this session. */
class SettingsFeaturesFragment : Fragment(R.layout.fragment_settings) {
    /**
     * With no current event a tap does nothing; otherwise a copy with the feature removed or added
     * is stored, so observers receive a new value.
     */
    @JvmField
    val adapter = FeaturesAdapter { _, feature ->
        AppConfig.currentEvent.value?.let { event ->
            AppConfig.currentEvent.value = event.copy(features = if (feature in event.features) event.features - feature else event.features + feature)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.recycler).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        // The shared settings layout has a swipe container; it is turned off since nothing here
        // reloads.
        view.findViewById<View>(R.id.swipeRefresh).isEnabled = false
        val update = ActionDispatcher(8, this)
        // A null event maps every feature to off.
        AppConfig.currentEvent.map { event -> Feature.values().filter { it != Feature.UNKNOWN }.map { FeatureOption(it, event?.features?.contains(it) == true) } }
            .observe(viewLifecycleOwner) { update.handle(it) }
    }

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = emptyArray()
    }
}
