package functions;

import kotlin.jvm.functions.Function1;

/** Stand-in name for kotlin's Function1 as the merged lambda classes implement it. */
public interface ActionHandler extends Function1<Object, Object> {
}
