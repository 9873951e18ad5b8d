// An Observer that hands each value to a function.
package participantsui;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Indexes 0 and 1 act alike: each passes every emitted value, null included, straight to the
 * function. Any other index throws on the first emission, not on construction.
 */
public final class SearchObserverWrapper implements Observer<Object> {
    public final int index;
    public final Function1 function;

    public SearchObserverWrapper(int index, Function1 function) {
        this.index = index;
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        switch (index) {
            case 0:
            case 1:
                function.invoke(value);
                return;
            default:
                throw new IllegalStateException("SearchObserverWrapper: no case " + index);
        }
    }
}
