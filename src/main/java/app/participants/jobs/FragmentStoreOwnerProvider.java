// Merged lambdas of the setup steps' viewModels() (12 to 16): the owner the producer gives.
package app.participants.jobs;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

public final class FragmentStoreOwnerProvider implements Function0<ViewModelStoreOwner> {
    public final Function0 producer;
    public final int kind;

    public FragmentStoreOwnerProvider(Function0 producer, int kind) {
        this.producer = producer;
        this.kind = kind;
    }

    @Override
    public ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) producer.invoke();
    }
}
