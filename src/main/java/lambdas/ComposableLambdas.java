// Compose's rememberComposableLambda, typed as the caller needs it.
package lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    /** The remembered lambda, typed as the composable function type the caller passes it as (Function2, Function3). */
    @SuppressWarnings("unchecked")
    public static <F> F rememberComposableLambda(int key, Object block, Composer composer) {
        return (F) ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }
}
