/*
 * Connects the saved-events fragment to a Hilt component: it fixes the layout to
 * fragment_saved_events, creates a component manager on first demand, and replaces the host
 * context with a FragmentContextWrapper. Either onAttach overload first makes sure that wrapper
 * exists and then, guarded by the injected flag, fetches the injector from the component only
 * once. getContext and onGetLayoutInflater both hand out the wrapper, and the default ViewModel
 * factory is passed through ViewModelFactories.
 */
package nu.veldezo.event_core.feature.saved_events;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import contextfix.ContextUtils;

import dagger.hilt.internal.Preconditions;

import savedevents.SavedEventsFragment_GeneratedInjector;

import hilt.ComponentManager;
import hiltcontext.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import fragments.BaseFragment;

import factories.ViewModelFactories;

public abstract class Hilt_SavedEventsFragment extends BaseFragment implements GeneratedComponentManager {
    public FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Volatile so a thread that finds it non-null in generatedComponent's unlocked check also sees
     * a fully built manager.
     */
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_SavedEventsFragment() {
        super(R.layout.fragment_saved_events);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.componentContext;
        // Fails when a wrapper already exists and its activity differs from the one now attaching,
        // which means the instance outlived its first host.
        Preconditions.checkState(contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Keeps the injector lookup to one pass per instance, even when onAttach runs again.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The injector has nothing to inject into this fragment
        SavedEventsFragment_GeneratedInjector injector = (SavedEventsFragment_GeneratedInjector) generatedComponent();
        SavedEventsFragment savedEventsFragment = (SavedEventsFragment) this;
        injector.getClass();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        SavedEventsFragment_GeneratedInjector injector = (SavedEventsFragment_GeneratedInjector) generatedComponent();
        SavedEventsFragment savedEventsFragment = (SavedEventsFragment) this;
        injector.getClass();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Double-checked locking: the lock is taken only while the manager is still null, and
            // the inner check stops two racing threads from each creating one.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        // Despite its name this builds only the context wrapper, and only once; the fix flag is
        // read from whatever host context exists at that first call.
        if (this.componentContext == null) {
            this.componentContext = new FragmentContextWrapper(super.getContext(), this);
            this.disableGetContextFix = ContextUtils.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no host context and the fix enabled it returns null, like a detached fragment; with
        // the fix disabled it returns the wrapper anyway.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentManager();
        return this.componentContext;
    }
}
