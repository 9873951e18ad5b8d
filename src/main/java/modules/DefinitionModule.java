package modules;

import instance.SingletonFactory;

import org.koin.core.module.Module;

/** A Koin Module as the Java definition code reads it: register, createdAtStart and eagerInstances. */
public final class DefinitionModule {
    public final Module module;
    public final boolean createdAtStart;
    public final EagerInstances eagerInstances = new EagerInstances();

    public DefinitionModule(Module module) {
        this.module = module;
        this.createdAtStart = module.get_createdAtStart();
    }

    public void register(String key, SingletonFactory factory, boolean allowOverride) {
        module.saveMapping(key, factory.factory);
    }

    public final class EagerInstances {
        public void add(SingletonFactory factory) {
            module.prepareForCreationAtStart(factory.factory);
        }
    }
}
