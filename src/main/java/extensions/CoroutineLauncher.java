// navigate and launch (extensions.ExtensionUtils) for callers holding a navigation.Navigator.
package extensions;

import androidx.navigation.NavDirections;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import navigation.Navigator;

/**
 * Holds only static forwarders and cannot be instantiated.
 */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    /**
     * Reads the navigator's navController field directly, so a navigator without a controller
     * fails with a NullPointerException inside ExtensionUtils.navigate.
     */
    public static void navigate(Navigator navigator, NavDirections directions) {
        ExtensionUtils.navigate(navigator.navController, directions);
    }

    /**
     * Every argument is passed through unchanged; ExtensionUtils.launch fills in a null context or
     * start.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int defaults) {
        return ExtensionUtils.launch(scope, context, start, block, defaults);
    }
}
