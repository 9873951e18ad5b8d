// The owner producer of fragment-ktx viewModels(): the owner the producer gives.
package participantsui;

import kotlin.jvm.functions.Function0;

/**
 * Wraps an owner producer for viewModels(). Index 0 forwards to it unchanged, and any other index
 * throws. The producer runs on every call, not once at construction.
 */
public final class SearchLazyInitializer implements Function0<Object> {
    public final Function0 producer;
    public final int index;

    public SearchLazyInitializer(Function0 producer, int index) {
        this.producer = producer;
        this.index = index;
    }

    @Override
    public Object invoke() {
        switch (index) {
            case 0:
                return producer.invoke();
            default:
                throw new IllegalStateException("SearchLazyInitializer: no case " + index);
        }
    }
}
