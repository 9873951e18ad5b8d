// The view-model store owner of viewModels(): the one the producer gives.
package lambdas;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

public final class OwnerLambda implements Function0<ViewModelStoreOwner> {
    public final Function0 producer;
    public final int kind;

    public OwnerLambda(Function0 producer, int kind) {
        this.producer = producer;
        this.kind = kind;
    }

    @Override
    public ViewModelStoreOwner invoke() {
        // Kinds 1 and 2 call the producer afresh on every invoke and cast its result, so a result
        // that is not an owner throws ClassCastException; other kinds throw IllegalStateException.
        switch (kind) {
            case 1:
            case 2:
                return (ViewModelStoreOwner) producer.invoke();
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
