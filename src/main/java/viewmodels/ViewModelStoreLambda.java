// The store producer of fragment-ktx viewModels(): the view-model store of the lazily found owner.
package viewmodels;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Returns the view-model store of the lazily resolved owner for kinds 27 and 28, so the view model
 * is kept in that owner's scope.
 */
public final class ViewModelStoreLambda implements Function0<ViewModelStore> {
    public final Lazy owner;
    public final int kind;

    public ViewModelStoreLambda(Lazy owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public ViewModelStore invoke() {
        switch (kind) {
            case 27:
            case 28:
                // The owner is cast to ViewModelStoreOwner, so an owner of any other type throws
                // ClassCastException here.
                return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
            // Any other kind throws IllegalStateException.
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
