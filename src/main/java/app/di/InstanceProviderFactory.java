package app.di;

public final class InstanceProviderFactory implements dagger.internal.b_2 {
    @Override
    public final Object get() {
        // Every get() call builds a new lf.i_2; nothing is cached here.
        return new lf.i_2();
    }
}
