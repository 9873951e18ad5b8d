package dagger.internal;

/** Dagger's Provider under its shortened name. */
public interface b_2<T> extends Provider<T> {
}
