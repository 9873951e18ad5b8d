// An Observer that passes each value to a function.
package lambdas;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class ObserverWrapper implements Observer<Object> {
    public final int kind;
    public final Function1 function;

    public ObserverWrapper(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        // Kinds 2 and 3 both pass the value straight to the function; the constructor accepts any
        // other kind, which then throws IllegalStateException on the first change.
        switch (kind) {
            case 2:
            case 3:
                function.invoke(value);
                return;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
