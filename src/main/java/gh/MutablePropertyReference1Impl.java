// kotlin's MutablePropertyReference1Impl made from owner, name and signature alone (no flags), as a delegated property's handle.
package gh;

public class MutablePropertyReference1Impl extends kotlin.jvm.internal.MutablePropertyReference1Impl {
    public MutablePropertyReference1Impl(Class owner, String name, String signature) {
        super(owner, name, signature, 0);
    }
}
