// Stand-in for a shortened kotlin name: a delegated property's KProperty.
package properties;

import kotlin.reflect.KProperty;

@SuppressWarnings("rawtypes")
public interface DelegatedProperty extends KProperty {
}
