package navigation;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/** The view-model store (kinds 10, 15, 17, 18) or the creation extras (11, 16, 19) of a lazily found owner. */
public final class ViewModelStoreProvider implements Function0 {
    public final Lazy owner;
    public final int kind;

    public ViewModelStoreProvider(Lazy owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 10:
            case 15:
            case 17:
            case 18:
                return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
            case 11:
            case 16:
            case 19:
                return ((HasDefaultViewModelProviderFactory) owner.getValue()).getDefaultViewModelCreationExtras();
            default:
                throw new IllegalStateException("ViewModelStoreProvider: no case " + kind);
        }
    }
}
