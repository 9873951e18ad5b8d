// Merged viewModels() lambdas (21, 22): the owner's default creation extras, or Empty.
package sk;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class CreationExtrasProducer implements Function0<CreationExtras> {
    private final Lazy<?> owner;

    public CreationExtrasProducer(Lazy<?> owner, int index) {
        this.owner = owner;
    }

    @Override
    public CreationExtras invoke() {
        // The owner is resolved only when extras are requested, so a Lazy owner first initialises
        // here.
        Object o = owner.getValue();
        // An owner without a default factory gets CreationExtras.Empty rather than null.
        return o instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) o).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
