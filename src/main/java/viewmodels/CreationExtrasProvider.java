// The extras producer of fragment-ktx viewModels(): the creation extras of the lazily found owner.
package viewmodels;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Supplies the creation extras for indices 7, 25 and 26. The owner is resolved through the Lazy
 * only when the view model asks for its extras.
 */
public final class CreationExtrasProvider implements Function0<CreationExtras> {
    public final Lazy owner;
    public final int index;

    public CreationExtrasProvider(Lazy owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public CreationExtras invoke() {
        switch (index) {
            case 7:
            case 25:
            case 26:
                Object foundOwner = owner.getValue();
                // If the owner implements HasDefaultViewModelProviderFactory, its default extras
                // are returned. For any other owner the result is CreationExtras.Empty.
                return foundOwner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) foundOwner).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
            // An unlisted index throws, and the message names that index so the failing producer
            // can be traced.
            default:
                throw new IllegalStateException("CreationExtrasProvider: no case " + index);
        }
    }
}
