// Outlined calls shared by several callers: string concatenation, a guarded navigation, an inflation and a Compose key setter.
package helpers;

public final class OutlinedCalls {
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat(String first, Object second, String third) {
        return first + second + third;
    }

    /** Navigates by [actionId] unless the current destination has no such action (a second tap during a transition). */
    public static void navigateSafely(int actionId, androidx.navigation.NavController navController) {
        androidx.navigation.NavDestination current = navController.getCurrentDestination();
        if (current != null && current.getAction(actionId) != null) {
            navController.navigate(actionId);
        }
    }

    /** Inflates [layoutRes] with [parent]'s context into [root] (attached only if [attach]). */
    public static android.view.View inflate(android.view.ViewGroup parent, int layoutRes, android.view.ViewGroup root, boolean attach) {
        return android.view.LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attach);
    }

    /** Compose: remembers a node's key hash and applies [setter] with it. */
    public static void applyKeyHash(int hash, androidx.compose.runtime.Composer composer, int key,
            kotlin.jvm.functions.Function2<androidx.compose.ui.node.ComposeUiNode, Integer, kotlin.Unit> setter) {
        composer.updateRememberedValue(hash);
        composer.apply(key, setter);
    }
}
