// Stand-in for a shortened library name: kotlin's Function2 as the merged lambda classes implement it.
package callbacks;

import kotlin.jvm.functions.Function2;

public interface BiActionHandler extends Function2 {
}
