// In place of Hilt's DefaultViewModelFactories.getFragmentFactory: the app's feature view models come from its component.
package viewmodelfactories

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.SubcomponentImpl
import dagger.hilt.internal.GeneratedComponentManager
import nu.veldezo.event_core.feature.FeatureViewModelFactory

object DefaultFactories {
    @JvmStatic
    fun forFragment(fragment: Fragment, @Suppress("UNUSED_PARAMETER") delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        FeatureViewModelFactory(((fragment as GeneratedComponentManager<*>).generatedComponent() as SubcomponentImpl).componentImpl)
}
