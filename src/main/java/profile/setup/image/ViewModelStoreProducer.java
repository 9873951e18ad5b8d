// The merged viewModels() lambdas (11, 12): the lazily found owner's ViewModelStore.
package profile.setup.image;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProducer implements Function0<ViewModelStore> {
    /**
     * Resolved only inside invoke, so the owner can be found after construction.
     */
    private final Lazy<?> owner;

    public ViewModelStoreProducer(Lazy<?> owner, int index) {
        this.owner = owner;
    }

    @Override
    public ViewModelStore invoke() {
        // The owner is resolved on each call. The cast throws if the owner is not a
        // ViewModelStoreOwner.
        return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
    }
}
