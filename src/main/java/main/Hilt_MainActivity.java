package main;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.config.ConfigStore;
import app.di.ComponentImpl;
import app.json.JsonMoshi;

import application.MyApplication;

import nu.veldezo.event_core.feature.main.MainActivity;

/**
 * Generated-style base of MainActivity: the app's component fills its injected fields before
 * onCreate, and its view models are built from the component's providers.
 */
public abstract class Hilt_MainActivity extends AppCompatActivity {

    /** Volatile so the double-checked lookup in generatedComponent publishes it to other threads. */
    public volatile ComponentImpl componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_MainActivity() {
        super();
        // The context is available after attach, before onCreate, as for Hilt activities.
        addOnContextAvailableListener(context -> inject());
    }

    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = ((MyApplication) getApplication()).component;
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ComponentImpl component = (ComponentImpl) generatedComponent();
            MainActivity activity = (MainActivity) this;
            activity.moshi = ((JsonMoshi) component.appModule.moshiProvider.get()).moshi;
            activity.configBridge = (ConfigStore) component.appModule.configStoreProvider.get();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return new MainViewModelFactory((ComponentImpl) generatedComponent());
    }
}
