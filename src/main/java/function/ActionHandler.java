package function;

import kotlin.jvm.functions.Function1;

/** Kotlin's Function1 as app.ui.callbacks.ActionDispatcher implements it: its method is named handle. */
public interface ActionHandler extends Function1<Object, Object> {
    Object handle(Object obj);

    @Override
    default Object invoke(Object obj) {
        return handle(obj);
    }
}
