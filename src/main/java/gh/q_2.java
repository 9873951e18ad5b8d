// Stand-in for a shortened library name: kotlin.jvm.internal.PropertyReference1Impl, as a delegated property's handle.
package gh;

public class q_2 extends kotlin.jvm.internal.PropertyReference1Impl implements mh.h_2 {
    public q_2(Class owner, String name, String signature) {
        super(owner, name, signature, 0);
    }
}
