// The extras producer of fragment-ktx viewModels(): the creation extras of the lazily found owner.
package producers;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class ExtrasProducer implements Function0<CreationExtras> {
    public final Lazy owner;
    public final int index;

    public ExtrasProducer(Lazy owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public CreationExtras invoke() {
        // The Lazy is resolved only when extras are requested, so the owner does not have to exist
        // when this producer is built.
        Object foundOwner = owner.getValue();
        // An owner without a default factory gives CreationExtras.Empty, so the view-model factory
        // then works without any extras from it.
        return foundOwner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) foundOwner).getDefaultViewModelCreationExtras()
                : CreationExtras.Empty.INSTANCE;
    }
}
