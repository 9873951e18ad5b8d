/*
 * Hilt base for the selfie fragment, using layout fragment_selfie: the component manager is
 * created lazily under a lock, and a FragmentContextWrapper stands in for the host context. Both
 * onAttach overloads build that wrapper before anything else, then request the fragment's injector
 * from the component at most once per instance via the injected flag. Inflation and getContext go
 * through the wrapper, and the default ViewModel factory through ViewModelFactories.
 */
package nu.veldezo.event_core.feature.selfie;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import contextfix.ContextUtils;

import dagger.hilt.internal.Preconditions;

import selfie.SelfieFragment_GeneratedInjector;

import hilt.ComponentManager;
import hiltcontext.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import fragments.BaseFragment;

import factories.ViewModelFactories;

public abstract class Hilt_SelfieFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * Built on first need by ensureComponentManager; getContext returns it, and onAttach(Activity)
     * compares its activity with the one attaching.
     */
    public FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_SelfieFragment() {
        super(R.layout.fragment_selfie);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.componentContext;
        // A later attach to a different activity fails here; reattaching to the same activity, or
        // a first attach with no wrapper yet, passes.
        Preconditions.checkState(contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The injector has nothing to inject into this fragment
        SelfieFragment_GeneratedInjector injector = (SelfieFragment_GeneratedInjector) generatedComponent();
        SelfieFragment selfieFragment = (SelfieFragment) this;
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
        SelfieFragment_GeneratedInjector injector = (SelfieFragment_GeneratedInjector) generatedComponent();
        SelfieFragment selfieFragment = (SelfieFragment) this;
        injector.getClass();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the clone get the wrapper as their context.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Only the first callers contend for the lock; once the field is set, the volatile
            // field is read without locking.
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
        if (this.componentContext == null) {
            this.componentContext = new FragmentContextWrapper(super.getContext(), this);
            this.disableGetContextFix = ContextUtils.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null when there is no host context, as for a detached fragment, unless the fix
        // is disabled; in that case the wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentManager();
        return this.componentContext;
    }
}
