package functions;

import kotlin.jvm.functions.Function0;

/** Stand-in name for kotlin's Function0 (a no-argument callback). */
public interface Callback extends Function0<Object> {
}
