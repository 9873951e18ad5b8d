// Merged lambdas of the start-number step's viewModels(): (0) store and (1) creation extras of the profileSetup
// back-stack entry, (2) store of the lazily found owner.
package profile.setup.image;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class StartNumberStoreSupplier implements Function0 {
    public final Lazy owner;
    public final int index;

    public StartNumberStoreSupplier(Lazy owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public Object invoke() {
        return index == 1
                ? ((HasDefaultViewModelProviderFactory) owner.getValue()).getDefaultViewModelCreationExtras()
                : ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
    }
}
