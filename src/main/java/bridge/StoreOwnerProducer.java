// The view-model store owner of viewModels(): the one the producer gives.
package bridge;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

public final class StoreOwnerProducer implements Function0<ViewModelStoreOwner> {
    public final Function0 producer;
    public final int index;

    public StoreOwnerProducer(Function0 producer, int index) {
        this.producer = producer;
        this.index = index;
    }

    @Override
    public ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) producer.invoke();
    }
}
