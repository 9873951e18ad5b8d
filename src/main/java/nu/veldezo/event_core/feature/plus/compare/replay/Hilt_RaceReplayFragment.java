/*
 * Sets up dependency injection for the race replay list screen before its subclass uses it. Both
 * onAttach overloads build a fragment context wrapper once and then set the subclass's analytics
 * field once, from the component's analytics tracker provider. The component manager is created
 * lazily under a lock in generatedComponent, which injectIfNeeded reaches, so the first attach
 * triggers its creation. getContext and onGetLayoutInflater hand out wrappers tied to this
 * fragment instead of the raw host context.
 */
package nu.veldezo.event_core.feature.plus.compare.replay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import dagger.hilt.internal.Preconditions;

import hiltcontext.FragmentComponentManager;
import hiltcontext.FragmentContextWrapper;

import racereplay.RaceReplayAnalytics;
import racereplay.RaceReplayFragmentEntryPoint;

import dagger.hilt.internal.GeneratedComponentManager;

import app.di.SubcomponentImpl;

import analytics.AnalyticsTracker;

import contextfix.ContextFix;

import fragments.BaseFragment;

import factories.ViewModelFactories;

public abstract class Hilt_RaceReplayFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * Built from the first context that ensureComponentManager sees and never replaced afterward;
     * getContext returns it instead of super's context.
     */
    public FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager fully published by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads call injectIfNeeded, so this flag keeps the analytics field from
     * being set twice.
     */
    public boolean injected = false;

    public Hilt_RaceReplayFragment() {
        super(R.layout.fragment_race_replay);
    }


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.componentContext;
        // A first attach always passes because the wrapper is still null; a later attach fails if
        // its activity differs from the one the existing wrapper resolves to.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentManager();
        injectIfNeeded();
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectIfNeeded();
    }


    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get the fragment wrapper as their context rather than
        // the inflater's original one.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }


    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Any view model this fragment requests without an explicit factory goes through the
        // factory returned by ViewModelFactories.forFragment, which receives the platform default.
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        if (componentContext == null) {
            componentContext = new FragmentContextWrapper(super.getContext(), this);
            // Only the first context seen decides disableGetContextFix, because later calls skip this
            // block.
            disableGetContextFix = ContextFix.isFixDisabled(super.getContext());
        }
    }

    public final void injectIfNeeded() {
        if (!injected) {
            // The flag is set before the component is resolved, so if a cast or the provider
            // throws, a later attach does not retry.
            injected = true;
            RaceReplayFragmentEntryPoint generatedComponent = (RaceReplayFragmentEntryPoint) generatedComponent();
            RaceReplayFragment unsafeCasted = (RaceReplayFragment) this;
            // The same component object is cast both to the entry point and to SubcomponentImpl,
            // whose appModule field gives direct access to the tracker provider.
            SubcomponentImpl subcomponent = (SubcomponentImpl) generatedComponent;
            unsafeCasted.analytics = new RaceReplayAnalytics(
                    (AnalyticsTracker) subcomponent.appModule.analyticsTrackerProvider.get());
        }
    }


    @Override
    public final Context getContext() {
        // A detached fragment reports no context unless disableGetContextFix was set when the manager
        // was created.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Reached when super has a context, or when the fix is disabled; in the second case the
        // wrapper may be built around a null context.
        ensureComponentManager();
        return componentContext;
    }
}
