// The app's dispatchers (concurrency.AppDispatchers) as static fields for Java callers.
package dispatch;

import concurrency.AppDispatchers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineDispatchers {
    public static final CoroutineDispatcher background = AppDispatchers.INSTANCE.getBackground();

    private CoroutineDispatchers() {
    }
}
