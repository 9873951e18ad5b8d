/*
 * Sets up dependency injection for the full-screen race replay screen. Each onAttach overload
 * builds one fragment context wrapper and then, once, gives the subclass a
 * RaceReplayDetailAnalytics built around the tracker from the component's provider.
 * generatedComponent creates the component manager lazily behind a lock, and injectIfNeeded
 * reaches it on the first attach. getContext, the layout inflater and the default view model
 * factory all route through this fragment's wrapper or component rather than the bare host.
 */
package nu.veldezo.event_core.feature.plus.compare.replay.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import dagger.hilt.internal.Preconditions;

import hiltcontext.FragmentComponentManager;
import hiltcontext.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import fullscreenreplay.RaceReplayFullScreenFragmentEntryPoint;

import app.di.SubcomponentImpl;

import analytics.AnalyticsTracker;

import contextfix.ContextFix;

import racereplay.RaceReplayDetailAnalytics;

import fragments.BaseFragment;

import factories.ViewModelFactories;

/**
 * Uses fragment_race_replay_full_screen as its layout, passed to the BaseFragment constructor.
 */
public abstract class Hilt_RaceReplayFullScreenFragment extends BaseFragment implements GeneratedComponentManager {
    public FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager that another thread
     * fully constructed.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Prevents the second onAttach overload from building a second analytics object.
     */
    public boolean injected = false;

    public Hilt_RaceReplayFullScreenFragment() {
        super(R.layout.fragment_race_replay_full_screen);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.componentContext;
        // Passes when no wrapper exists yet; otherwise the new activity must be the one the
        // existing wrapper resolves to.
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
        // The cloned inflater uses a fragment wrapper as its context, so views inflated here see
        // that wrapper.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }


    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // inner check stops two threads from creating two managers.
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
        // The platform default factory is handed to ViewModelFactories.forFragment, and its result
        // serves every view model request made without an explicit factory.
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        if (componentContext == null) {
            componentContext = new FragmentContextWrapper(super.getContext(), this);
            // disableGetContextFix is fixed from the first context and not recomputed on later
            // attaches.
            disableGetContextFix = ContextFix.isFixDisabled(super.getContext());
        }
    }

    public final void injectIfNeeded() {
        if (!injected) {
            // Set before the component is resolved, so a failure in the casts or the provider is
            // not retried on a later attach.
            injected = true;
            RaceReplayFullScreenFragmentEntryPoint generatedComponent =
                    (RaceReplayFullScreenFragmentEntryPoint) generatedComponent();
            RaceReplayFullScreenFragment unsafeCasted = (RaceReplayFullScreenFragment) this;
            SubcomponentImpl subcomponent = (SubcomponentImpl) generatedComponent;
            // The tracker comes through SubcomponentImpl's appModule field, on the same object
            // that was cast to the entry point.
            unsafeCasted.analytics = new RaceReplayDetailAnalytics(
                    (AnalyticsTracker) subcomponent.appModule.analyticsTrackerProvider.get());
        }
    }


    @Override
    public final Context getContext() {
        // When super has no context and disableGetContextFix is false, callers get null instead of a
        // wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Reached when super has a context or the fix is disabled; in the latter case the wrapper
        // may be built around a null context.
        ensureComponentManager();
        return componentContext;
    }
}
