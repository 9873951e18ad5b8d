// A Hilt fragment's default view-model factory: the feature screens' view models come from the app component.
package hiltfactories

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import application.MyApplication
import nu.veldezo.event_core.feature.FeatureViewModelFactory

object HiltFragmentExtensions {
    @JvmStatic
    fun createFragmentLifecycleDefault(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory {
        // A new feature factory is built on each call. requireActivity throws unless the fragment
        // is attached.
        val factory = FeatureViewModelFactory((fragment.requireActivity().application as MyApplication).component)
        return object : ViewModelProvider.Factory {
            // Only an IllegalArgumentException from the feature factory sends the class to
            // delegate; any other exception propagates. So a view model the feature factory
            // rejects is built by delegate instead.
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                try { factory.create(modelClass, extras) } catch (e: IllegalArgumentException) { delegate.create(modelClass, extras) }
        }
    }
}
