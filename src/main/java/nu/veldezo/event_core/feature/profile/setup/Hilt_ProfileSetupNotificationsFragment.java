/*
 * Backs the notifications step: passes its layout to BaseFragment and wires a generated component
 * into the fragment's context, inflater and view model factory. The first attach, through either
 * onAttach overload, creates the context wrapper and runs a one-time injection step against the
 * component. The component comes from a manager created lazily with double-checked locking, and
 * getContext() returns the wrapper rather than the host context.
 */
package nu.veldezo.event_core.feature.profile.setup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import contextfix.ContextFix;

import fragments.BaseFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import hiltcontext.FragmentComponentManager;
import hiltcontext.FragmentContextWrapper;

import factories.ViewModelFactories;

import profilesetup.ProfileSetupNotificationsFragmentInjector;

/**
 * Adds component wiring to the notifications step and hands its layout to BaseFragment. Subclasses
 * get the component context through getContext() and the inflater.
 */
public abstract class Hilt_ProfileSetupNotificationsFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * Filled by the first initializeComponentContext() call and never reset here;
     * onAttach(Activity) reads it to tell a first attach from a repeat.
     */
    public FragmentContextWrapper componentContext;
    /**
     * Decides what getContext() does once the host context is gone; it is sampled only once,
     * together with componentContext.
     */
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * One flag for both onAttach overloads, so the injection step runs a single time per instance.
     */
    public boolean injected = false;

    public Hilt_ProfileSetupNotificationsFragment() {
        super(R.layout.fragment_profile_setup_notifications);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = componentContext;
        // Example: attached to activity A, then attached again to activity B; the stored wrapper
        // resolves to A, not B, and IllegalStateException is thrown.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Ordered after the check, since building the wrapper first would turn the first attach
        // into an apparent repeat.
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // Casting fails with ClassCastException if the manager returns anything but this
            // screen's injector.
            ProfileSetupNotificationsFragmentInjector injector = (ProfileSetupNotificationsFragmentInjector) generatedComponent();
            ProfileSetupNotificationsFragment fragment = (ProfileSetupNotificationsFragment) this;
            // Nothing to inject; the component is only checked for null
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // No activity comparison in this overload; it only ensures the wrapper and the one-time
        // injection.
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ProfileSetupNotificationsFragmentInjector injector = (ProfileSetupNotificationsFragmentInjector) generatedComponent();
            ProfileSetupNotificationsFragment fragment = (ProfileSetupNotificationsFragment) this;
            // Nothing to inject; the component is only checked for null
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Every call wraps the inflater in a new wrapper and clones it, so inflated views get the
        // component context rather than the raw host one.
        return original.cloneInContext(new FragmentContextWrapper(original, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // The lock plus the second null test keep concurrent first callers from creating two
            // managers.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = new FragmentContextWrapper(super.getContext(), this);
            disableGetContextFix = ContextFix.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Detached and fix not disabled returns null; any other case returns the wrapper, creating
        // it on the spot if needed.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }
}
