// The producers of navGraphViewModels(): (0, 2) the back-stack entry's creation extras, (1, 3) its store.
package racereplay;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

@SuppressWarnings("rawtypes")
public final class NavGraphProducer implements Function0 {
    /**
     * Resolved through the Lazy only when invoke runs, not at construction.
     */
    private final Lazy owner;
    private final int kind;

    public NavGraphProducer(Lazy owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        Object foundOwner = owner.getValue();
        // Odd kinds (1, 3) return the owner's ViewModelStore.
        if (kind % 2 == 1) return ((ViewModelStoreOwner) foundOwner).getViewModelStore();
        // Even kinds return the owner's default creation extras, or empty extras when the owner
        // has no default factory.
        return foundOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) foundOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
