// Merged lambdas of the setup steps' viewModels(): the lazily found owner's (or profileSetup back-stack entry's)
// store (20, 22, 23, 25, 26, 28, 29) or creation extras (21, 24, 27).
package nk;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class LazyStoreSupplier implements Function0 {
    public final Lazy owner;
    public final int kind;

    public LazyStoreSupplier(Lazy owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 21:
            case 24:
            case 27:
                return ((HasDefaultViewModelProviderFactory) owner.getValue()).getDefaultViewModelCreationExtras();
            default:
                return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
        }
    }
}
