// Stand-in for shortened names of ComposeUiNode.Companion's node factory and setters.
package androidx.compose.ui.node;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class k_2 {
    public static final j_2 b = () -> ComposeUiNode.Companion.getConstructor().invoke();
    public static final Function2<ComposeUiNode, Modifier, Unit> d = ComposeUiNode.Companion.getSetModifier();
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> e = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2<ComposeUiNode, MeasurePolicy, Unit> f = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final i_2 g = (node, hash) -> ComposeUiNode.Companion.getSetCompositeKeyHash().invoke(node, hash);

    private k_2() {
    }
}
