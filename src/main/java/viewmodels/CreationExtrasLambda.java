// The extras producer of fragment-ktx viewModels(): the creation extras of the lazily found owner.
package viewmodels;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Supplies the creation extras for view models of kinds 27 and 28, taken from an owner that is
 * resolved lazily when invoke runs.
 */
public final class CreationExtrasLambda implements Function0<CreationExtras> {
    public final Lazy owner;
    public final int kind;

    public CreationExtrasLambda(Lazy owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public CreationExtras invoke() {
        switch (kind) {
            case 27:
            case 28:
                Object foundOwner = owner.getValue();
                // The owner's default extras are used when it offers them. An owner without a
                // default factory gets CreationExtras.Empty.
                return foundOwner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) foundOwner).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
            // Any other kind throws IllegalStateException, so a producer built with the wrong kind
            // fails when the view model is created.
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
