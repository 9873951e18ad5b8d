// Stand-in for a shortened kotlin name: PropertyReference1Impl, used as the KProperty of a delegated property.
package reflection;

import kotlin.jvm.internal.PropertyReference1Impl;

import properties.DelegatedProperty;

public class PropertyRef extends PropertyReference1Impl implements DelegatedProperty {
    public PropertyRef(Class owner, String name, String signature) {
        super(owner, name, signature, 0);
    }
}
