// Stand-in for a shortened library name: kotlin's Function0 as the merged lambda classes implement it.
package callbacks;

import kotlin.jvm.functions.Function0;

public interface OnCompleteCallback extends Function0 {
}
