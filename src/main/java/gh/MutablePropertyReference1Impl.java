// Stand-in for a shortened library name: kotlin's MutablePropertyReference1Impl, as a delegated property's handle.
package gh;

import properties.PropertyHandle;

public class MutablePropertyReference1Impl extends kotlin.jvm.internal.MutablePropertyReference1Impl implements PropertyHandle {
    public MutablePropertyReference1Impl(Class owner, String name, String signature) {
        super(owner, name, signature, 0);
    }
}
