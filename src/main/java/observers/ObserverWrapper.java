// An Observer that hands each value to a function.
package observers;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class ObserverWrapper implements Observer<Object> {
    /**
     * The index is set at construction and decides in onChanged whether the value is forwarded.
     */
    public final int index;
    public final Function1 function;

    public ObserverWrapper(int index, Function1 function) {
        this.index = index;
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        // Only indices 28 and 29 forward the value. Any other index throws IllegalStateException
        // when the first value arrives, not at construction.
        switch (index) {
            case 28:
            case 29:
                function.invoke(value);
                return;
            default:
                throw new IllegalStateException("ObserverWrapper: no case " + index);
        }
    }
}
