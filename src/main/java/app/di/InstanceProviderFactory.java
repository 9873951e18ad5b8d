package app.di;

public final class InstanceProviderFactory implements dagger.internal.Provider {
    @Override
    public final Object get() {
        // Every get() call builds a new RetainedLifecycleImpl; nothing is cached here.
        return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
    }
}
