// The factory producer of fragment-ktx viewModels(): the owner's factory, else the fragment's.
package viewmodels;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Chooses the ViewModelProvider.Factory for kinds 27 and 28. The default factory of the lazily
 * resolved owner is preferred when the owner has one.
 */
public final class FactoryLambda implements Function0<ViewModelProvider.Factory> {
    /**
     * The fragment is read only in the fallback branch, when the owner offers no factory of its
     * own.
     */
    public final Fragment fragment;
    public final Lazy owner;
    public final int kind;

    public FactoryLambda(Fragment fragment, Lazy owner, int kind) {
        this.fragment = fragment;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        switch (kind) {
            case 27:
            case 28:
                Object foundOwner = owner.getValue();
                // Falls back to the fragment's own default factory, for example when the owner is
                // only a ViewModelStoreOwner.
                return foundOwner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) foundOwner).getDefaultViewModelProviderFactory()
                        : fragment.getDefaultViewModelProviderFactory();
            // Any other kind throws IllegalStateException when invoked.
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
