package dagger.internal;

/** Dagger's DoubleCheck under its shortened name. */
public final class a_2 {
    private a_2() {
    }

    public static <T> b_2<T> a(b_2<T> delegate) {
        return DoubleCheck.provider((Provider<T>) delegate)::get;
    }
}
