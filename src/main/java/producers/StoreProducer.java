// The store producer of fragment-ktx viewModels(): the view-model store of the lazily found owner.
package producers;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class StoreProducer implements Function0<ViewModelStore> {
    public final Lazy owner;
    public final int index;

    public StoreProducer(Lazy owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public ViewModelStore invoke() {
        return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
    }
}
