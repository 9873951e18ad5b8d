/*
 * Holds an AppModule, a reference to itself and one memoized instance provider.
 */
package app.di;

public final class ModuleProvider implements hf.a_2, mf.a_2, mf.e_2, of.a_2 {
    public final ModuleProvider moduleProvider;
    public final AppModule appModule;
    public final dagger.internal.Provider instanceProvider;

    public ModuleProvider(AppModule appModule) {
        this.moduleProvider = this;
        this.appModule = appModule;
        // DoubleCheck caches the first result, so the factory, which builds a new
        // RetainedLifecycleImpl on every call, yields one instance per ModuleProvider.
        this.instanceProvider = dagger.internal.DoubleCheck.provider(new InstanceProviderFactory());
    }
}
