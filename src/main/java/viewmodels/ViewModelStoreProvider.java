// The store producer of fragment-ktx viewModels(): the view-model store of the lazily found owner.
package viewmodels;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Returns the view-model store of the owner for indices 25 and 26. The owner is resolved through
 * the Lazy on each call.
 */
public final class ViewModelStoreProvider implements Function0<ViewModelStore> {
    public final Lazy owner;
    public final int index;

    public ViewModelStoreProvider(Lazy owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public ViewModelStore invoke() {
        switch (index) {
            case 25:
            case 26:
                // The cast requires the owner to be a ViewModelStoreOwner. Any other object throws
                // ClassCastException.
                return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
            // An index other than 25 or 26 throws, and the message states the index.
            default:
                throw new IllegalStateException("ViewModelStoreProvider: no case " + index);
        }
    }
}
