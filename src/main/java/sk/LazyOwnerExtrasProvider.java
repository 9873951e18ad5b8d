// Merged lambdas of the setup steps' viewModels() (8 to 12): the creation extras of the lazily found owner.
package sk;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class LazyOwnerExtrasProvider implements Function0 {
    public final Lazy owner;
    public final int kind;

    public LazyOwnerExtrasProvider(Lazy owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        Object o = owner.getValue();
        return o instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) o).getDefaultViewModelCreationExtras()
                : CreationExtras.Empty.INSTANCE;
    }
}
