// Merged lambdas (6 notifications, 7 privacy, 8 role, 9 start number): the back-stack entry of the nav graph `graphId`.
package nk;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.functions.Function0;

public final class NavGraphProvider implements Function0 {
    public final Fragment fragment;
    public final int graphId;
    public final int kind;

    public NavGraphProvider(Fragment fragment, int graphId, int kind) {
        this.fragment = fragment;
        this.graphId = graphId;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return NavHostFragment.findNavController(fragment).getBackStackEntry(graphId);
    }
}
