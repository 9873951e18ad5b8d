// Stand-in for the shortened type of ComposeUiNode's key-hash setter.
package androidx.compose.ui.node;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface i_2 extends Function2<ComposeUiNode, Integer, Unit> {
}
