// Stand-in for a shortened library name: kotlin's PropertyReference1Impl, as a delegated property's handle.
package reflectsupport;

import kotlin.jvm.internal.PropertyReference1Impl;

import properties.PropertyHandle;

public final class BindingPropertyReference extends PropertyReference1Impl implements PropertyHandle {
    public BindingPropertyReference(Class owner, String name, String signature) {
        super(owner, name, signature, 0);
    }
}
