package observers;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

/** The view-model owner a producer gives (kind 11: the avatar step itself). */
public final class ViewModelOwnerProvider implements Function0<ViewModelStoreOwner> {
    public final Function0 producer;
    public final int kind;

    public ViewModelOwnerProvider(Function0 producer, int kind) {
        this.producer = producer;
        this.kind = kind;
    }

    @Override
    public ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) producer.invoke();
    }
}
