// Stand-in for shortened outlined Kotlin helpers.
package android.support.v4.media.session;

public final class a_2 {
    public static String l(String first, String second, String third) {
        return first + second + third;
    }

    public static String m(String first, Object second, String third) {
        return first + second + third;
    }

    /** Navigates by [actionId] unless the current destination has no such action (a second tap during a transition). */
    public static void s(int actionId, androidx.navigation.NavController navController) {
        androidx.navigation.NavDestination current = navController.getCurrentDestination();
        if (current != null && current.getAction(actionId) != null) {
            navController.navigate(actionId);
        }
    }

    public static void s(int actionId, navigation.ScreenNavigator navigator) {
        s(actionId, navigator.navController);
    }

    /** Inflates [layoutRes] with [parent]'s context into [root] (attached only if [attach]). */
    public static android.view.View e(android.view.ViewGroup parent, int layoutRes, android.view.ViewGroup root, boolean attach) {
        return android.view.LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attach);
    }

    /** Compose: remembers a node's key hash and applies [setter] with it. */
    public static void t(int hash, androidx.compose.runtime.Composer composer, int key,
            kotlin.jvm.functions.Function2<androidx.compose.ui.node.ComposeUiNode, Integer, kotlin.Unit> setter) {
        composer.updateRememberedValue(hash);
        composer.apply(key, setter);
    }
}
