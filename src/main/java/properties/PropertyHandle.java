// Stand-in for a shortened library name: kotlin.reflect.KProperty.
package properties;

import kotlin.reflect.KProperty;

public interface PropertyHandle extends KProperty {
}
