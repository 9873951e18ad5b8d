// A Hilt fragment's default view-model factory: the feature view models come from the app component, others from the default factory.
package factories

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.SubcomponentImpl
import nu.veldezo.event_core.feature.FeatureViewModelFactory

object ViewModelFactories {
    @JvmStatic
    fun forFragment(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            val component = (fragment as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent() as SubcomponentImpl
            return try {
                FeatureViewModelFactory(component.componentImpl).create(modelClass, extras)
            } catch (e: IllegalArgumentException) {
                delegate.create(modelClass, extras)
            }
        }
    }
}
