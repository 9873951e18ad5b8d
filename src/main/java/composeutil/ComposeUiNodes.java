// ComposeUiNode.Companion's node factory and setters, read as fields by the Java composables.
package composeutil;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Exposes ComposeUiNode.Companion's node factory and setters as static fields, so Java layout code
 * can use them when it emits nodes.
 */
public final class ComposeUiNodes {
    /**
     * The lambda asks the companion for its constructor on each call, so each invoke builds a new
     * node.
     */
    public static final Function0<ComposeUiNode> Constructor = () -> ComposeUiNode.Companion.getConstructor().invoke();
    public static final Function2<ComposeUiNode, Modifier, Unit> SetModifier = ComposeUiNode.Companion.getSetModifier();
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> SetResolvedCompositionLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2<ComposeUiNode, MeasurePolicy, Unit> SetMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    /**
     * The setter is fetched from the companion on every call, not once when the class loads.
     */
    public static final Function2<ComposeUiNode, Integer, Unit> SetCompositeKeyHash = (node, hash) -> ComposeUiNode.Companion.getSetCompositeKeyHash().invoke(node, hash);

    private ComposeUiNodes() {
    }
}
