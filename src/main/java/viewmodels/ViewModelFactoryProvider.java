// The factory producer of fragment-ktx viewModels(): the owner's factory, else the fragment's.
package viewmodels;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Chooses the view-model factory for indices 1, 2, 25 and 26. It uses the resolved owner's default
 * factory, or the fragment's default factory when the owner has none.
 */
public final class ViewModelFactoryProvider implements Function0<ViewModelProvider.Factory> {
    public final Fragment fragment;
    public final Lazy owner;
    /**
     * index is fixed at construction, and invoke selects its branch by this value.
     */
    public final int index;

    public ViewModelFactoryProvider(Fragment fragment, Lazy owner, int index) {
        this.fragment = fragment;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        switch (index) {
            case 1:
            case 2:
            case 25:
            case 26:
                Object foundOwner = owner.getValue();
                // owner.getValue() resolves the owner on each call. The instanceof test then
                // decides whose factory is returned.
                return foundOwner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) foundOwner).getDefaultViewModelProviderFactory()
                        : fragment.getDefaultViewModelProviderFactory();
            // Any index outside the listed cases throws, and the message includes that index.
            default:
                throw new IllegalStateException("ViewModelFactoryProvider: no case " + index);
        }
    }
}
