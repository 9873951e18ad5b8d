/*
 * Base for CompareFragment that supplies the fragment_compare layout and connects it to a Hilt
 * component. On attach it wraps the host context in a ComponentContextWrapper, then fetches the
 * generated component as CompareEntryPoint once. The component manager is created lazily under a
 * lock. Inflaters are cloned into the wrapped context, and the default view model factory is
 * wrapped by HiltFragmentExtensions. getContext returns the wrapper instead of the host context.
 */
package nu.veldezo.event_core.feature.plus.compare;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import compare.CompareEntryPoint;

import dagger.hilt.internal.GeneratedComponentManager;

import contextfix.ContextUtils;

import dagger.hilt.internal.Preconditions;

import fragments.BaseFragment;

import hilt.ComponentContextWrapper;
import hilt.ComponentManager;

import hiltfactories.HiltFragmentExtensions;

public abstract class Hilt_CompareFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * volatile so the lock-free read in generatedComponent sees a manager fully constructed by
     * another thread.
     */
    public volatile ComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set on the first attach so the entry point is fetched once, whichever onAttach overload runs
     * first.
     */
    public boolean injected = false;

    public Hilt_CompareFragment() {
        super(R.layout.fragment_compare);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper contextWrapper = this.componentContext;
        // Passes on first attach, when componentContext is null; a re-attach to a different
        // activity makes checkState throw.
        Preconditions.checkState(contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (!injected) {
            injected = true;
            CompareEntryPoint compareEntryPoint = (CompareEntryPoint) generatedComponent();
            CompareFragment fragment = (CompareFragment) this;
            compareEntryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        if (!injected) {
            injected = true;
            CompareEntryPoint compareEntryPoint = (CompareEntryPoint) generatedComponent();
            CompareFragment fragment = (CompareFragment) this;
            compareEntryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this clone receive the component wrapper as their context.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: after creation the lock is skipped; the inner check stops two
        // threads from each building a manager.
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so default-factory view models can be created by Hilt.
        return HiltFragmentExtensions.createFragmentLifecycleDefault(this, super.getDefaultViewModelProviderFactory());
    }

    public ComponentContextWrapper componentContext;
    public boolean disableGetContextFix;

    public final void injectIfNeeded() {
        // Only the first call builds the wrapper; later calls are no-ops.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ComponentContextWrapper(context, this);
            // Remembers whether the app turned the getContext fix off.
            this.disableGetContextFix = ContextUtils.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null when there is no host context, unless the fix is disabled, in which case it
        // returns the stored wrapper even after detach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        injectIfNeeded();
        return this.componentContext;
    }
}
