// The app's dispatchers under the name the merged lambdas read (concurrency.AppDispatchers).
package dispatch;

import concurrency.AppDispatchers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineDispatchers {
    public static final CoroutineDispatcher background = AppDispatchers.INSTANCE.getBackground();

    private CoroutineDispatchers() {
    }
}
