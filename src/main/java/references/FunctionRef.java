// The base of a function reference (here Binding::bind): arity, owner, name and signature. Java cannot extend kotlin.jvm.internal.FunctionReferenceImpl together with a typed Function1.
package references;

public abstract class FunctionRef {
    public final int arity;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public FunctionRef(int arity, Class owner, String name, String signature, int flags) {
        this.arity = arity;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }
}
