package functions;

/** A mutable holder of one value, shared between a row and the code that renews it. */
public final class ValueHolder {
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
