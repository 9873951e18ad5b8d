// Stand-in for the shortened type of ComposeUiNode's node factory.
package androidx.compose.ui.node;

import kotlin.jvm.functions.Function0;

public interface j_2 extends Function0<ComposeUiNode> {
}
