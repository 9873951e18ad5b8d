// Stand-in for a shortened kotlin name: the KProperty (PropertyReference1Impl) of a fragment's delegated property.
package reflect;

public class FragmentProperty extends reflection.PropertyRef {
    public FragmentProperty(Class owner, String name, String signature) {
        super(owner, name, signature);
    }
}
