// Merged viewModels() lambdas (25, 26): the owner producer's result as the ViewModelStoreOwner.
package app.participants.jobs;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

/**
 * Produces the ViewModelStoreOwner by calling the producer each time invoke runs.
 */
public final class LazyInitializer implements Function0<ViewModelStoreOwner> {
    private final Function0<?> ownerProducer;

    /**
     * index is not stored, so it does not affect behaviour.
     */
    public LazyInitializer(Function0<?> ownerProducer, int index) {
        this.ownerProducer = ownerProducer;
    }

    @Override
    public ViewModelStoreOwner invoke() {
        // Throws ClassCastException if the producer returns something else.
        return (ViewModelStoreOwner) ownerProducer.invoke();
    }
}
