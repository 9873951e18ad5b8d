// The factory producer of fragment-ktx viewModels(): the owner's factory, else the fragment's.
package producers;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class FactoryProducer implements Function0<ViewModelProvider.Factory> {
    public final Fragment fragment;
    public final Lazy owner;
    public final int index;

    public FactoryProducer(Fragment fragment, Lazy owner, int index) {
        this.fragment = fragment;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        // Resolving the Lazy here, not in the constructor, puts off finding the owner until the
        // first view-model lookup.
        Object foundOwner = owner.getValue();
        // A nav graph's back-stack entry (hiltNavGraphViewModels): Hilt's factory around the entry's own.
        if (foundOwner instanceof androidx.navigation.NavBackStackEntry) return factories.ViewModelFactories.forFragment(fragment, ((HasDefaultViewModelProviderFactory) foundOwner).getDefaultViewModelProviderFactory());
        // The back-stack-entry check must come first, because NavBackStackEntry also implements
        // HasDefaultViewModelProviderFactory and would otherwise get its bare factory here. Owners
        // with no default factory fall back to the fragment's own, so a factory is always
        // returned.
        return foundOwner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) foundOwner).getDefaultViewModelProviderFactory()
                : fragment.getDefaultViewModelProviderFactory();
    }
}
