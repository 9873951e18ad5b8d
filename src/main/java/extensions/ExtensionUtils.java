// navigation's navigate and kotlinx.coroutines' launch with its defaults, for Java callers.
package extensions;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Holds only static helpers for Java callers and cannot be instantiated.
 */
public final class ExtensionUtils {
    private ExtensionUtils() {
    }

    public static void navigate(NavController navController, NavDirections directions) {
        navController.navigate(directions);
    }

    /**
     * A null context becomes EmptyCoroutineContext and a null start becomes
     * CoroutineStart.DEFAULT, as in Kotlin's launch defaults. For example, launch(scope, null,
     * null, block, 0) schedules block at once in the scope's own context. The returned Job lets
     * the caller cancel or join it.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int defaults) {
        return BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE, start != null ? start : CoroutineStart.DEFAULT, block);
    }
}
