// kotlin.jvm.internal.PropertyReference1Impl made from owner, name and signature alone (no flags), as a delegated property's handle.
package gh;

public class PropertyReference1Impl extends kotlin.jvm.internal.PropertyReference1Impl {
    public PropertyReference1Impl(Class owner, String name, String signature) {
        super(owner, name, signature, 0);
    }
}
