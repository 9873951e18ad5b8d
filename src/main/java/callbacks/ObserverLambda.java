// (26) The compare screen's profile observer, which only keeps the profile active.
package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ObserverLambda implements Function1<Object, Unit> {
    public ObserverLambda(int kind) {
    }

    @Override
    public Unit invoke(Object value) {
        return Unit.INSTANCE;
    }
}
